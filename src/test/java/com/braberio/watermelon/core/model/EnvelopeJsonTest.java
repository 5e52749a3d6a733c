package com.braberio.watermelon.core.model;

import static org.junit.Assert.assertEquals;

import com.braberio.watermelon.core.database.di.DatabaseModule;
import com.braberio.watermelon.core.model.login.LoginCodeToken;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;

import org.junit.Test;

/** The three response envelopes parse their own field names and their typed payloads. */
public class EnvelopeJsonTest {
    private final Moshi moshi = DatabaseModule.INSTANCE.provideMoshi();

    @Test
    public void v1EnvelopeCarriesCodeMessageAndTypedData() throws Exception {
        JsonAdapter<BaseResultV1<List<String>>> adapter = moshi.adapter(
                Types.newParameterizedType(BaseResultV1.class, Types.newParameterizedType(List.class, String.class)));
        BaseResultV1<List<String>> result = adapter.fromJson("{\"code\":200,\"msg\":\"ok\",\"info\":null,\"data\":[\"a\",\"b\"]}");
        assertEquals(200, result.getCode());
        assertEquals("ok", result.getMessage());
        assertEquals(List.of("a", "b"), result.getData());
    }

    @Test
    public void v2EnvelopeUsesCapitalisedNames() throws Exception {
        JsonAdapter<BaseResultV2<String>> adapter = moshi.adapter(Types.newParameterizedType(BaseResultV2.class, String.class));
        BaseResultV2<String> result = adapter.fromJson("{\"Code\":0,\"Message\":\"done\",\"Data\":\"x\"}");
        assertEquals(0, result.getCode());
        assertEquals("done", result.getMessage());
        assertEquals("x", result.getData());
    }

    @Test
    public void authEnvelopeParsesTheLoginCodeToken() throws Exception {
        JsonAdapter<AuthApiResult<LoginCodeToken>> adapter = moshi.adapter(Types.newParameterizedType(AuthApiResult.class, LoginCodeToken.class));
        assertEquals("t1", adapter.fromJson("{\"code\":200,\"message\":\"ok\",\"data\":{\"token\":\"t1\"}}").getData().getToken());
    }

    @Test(expected = JsonDataException.class)
    public void v2EnvelopeWithoutCodeIsRejected() throws Exception {
        moshi.adapter(Types.newParameterizedType(BaseResultV2.class, String.class)).fromJson("{\"Message\":\"m\",\"Data\":\"x\"}");
    }
}
