/*
 * Converts LoginResponse to and from JSON field by field. fromJson walks the object's keys,
 * matches each to one of the five names in options by index and keeps the values in locals; toJson
 * writes the same five fields in the same order. Both directions share the per-type adapters that
 * moshi supplies once, at construction. A bit mask records which defaulted parameters were read,
 * and it chooses between the direct constructor and a reflective one cached in constructorRef.
 */
package com.braberio.watermelon.core.model.login

import java.lang.reflect.Constructor
import unnamed.bn1
import unnamed.kg0
import unnamed.om1
import unnamed.pf2
import unnamed.pz4
import unnamed.qm1
import unnamed.sc4
import unnamed.zl1
import unnamed.zo2

class LoginResponseJsonAdapter(moshi: zo2) : zl1<LoginResponse>() {
    private val options: om1 = om1.OooO00o("accessToken", "refreshToken", "expiresIn", "user", "deviceId")
    private val stringAdapter: zl1<String> = moshi.OooO0O0(String::class.java, kg0.OooOO0O, "accessToken")
    private val longAdapter: zl1<Long> = moshi.OooO0O0(Long::class.javaPrimitiveType!!, kg0.OooOO0O, "expiresIn")
    private val nullableUserInfoAdapter: zl1<UserInfo?> = moshi.OooO0O0(UserInfo::class.java, kg0.OooOO0O, "user")
    private val nullableStringAdapter: zl1<String?> = moshi.OooO0O0(String::class.java, kg0.OooOO0O, "deviceId")

    /**
     * The field is volatile so a constructor looked up on one thread is seen by others; if two
     * threads race, the lookup just repeats.
     */
    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun fromJson(reader: qm1): LoginResponse {
        reader.OooO0o0()
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        var user: UserInfo? = null
        var deviceId: String? = null
        // Every bit starts set, and a cleared bit marks a parameter whose value came from the JSON
        // rather than from its default.
        var mask = -1
        while (reader.OooOOOO()) {
            when (reader.OooOooo(options)) {
                -1 -> { reader.Oooo00O(); reader.Oooo00o() }
                // These fields are required, so a JSON null throws here instead of being stored.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw pz4.OooOO0o("accessToken", "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw pz4.OooOO0o("refreshToken", "refreshToken", reader)
                2 -> expiresIn = longAdapter.fromJson(reader) ?: throw pz4.OooOO0o("expiresIn", "expiresIn", reader)
                3 -> user = nullableUserInfoAdapter.fromJson(reader)
                4 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    // This clears bit 4, for the fifth parameter deviceId: -1 and 0xFFFFFFEF gives
                    // 0xFFFFFFEF, so a present key keeps even a null value over the default.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.OooO()
        // All defaulted parameters were present: use the primary constructor
        if (mask == 0xFFFFFFEF.toInt()) {
            // Required keys still null after the loop were absent from the object, and each one
            // throws.
            accessToken ?: throw pz4.OooO0oO("accessToken", "accessToken", reader)
            refreshToken ?: throw pz4.OooO0oO("refreshToken", "refreshToken", reader)
            expiresIn ?: throw pz4.OooO0oO("expiresIn", "expiresIn", reader)
            return LoginResponse(
                accessToken = accessToken,
                refreshToken = refreshToken,
                expiresIn = expiresIn,
                user = user,
                deviceId = deviceId,
            )
        }
        // Otherwise go through the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<LoginResponse>? = constructorRef
            ?: LoginResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                UserInfo::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                pz4.OooO0OO,
            ).also {
                constructorRef = it
            }
        if (accessToken == null) {
            throw pz4.OooO0oO("accessToken", "accessToken", reader)
        }
        if (refreshToken == null) {
            throw pz4.OooO0oO("refreshToken", "refreshToken", reader)
        }
        if (expiresIn == null) {
            throw pz4.OooO0oO("expiresIn", "expiresIn", reader)
        }
        // The mask tells the constructor which parameters to default, and null fills the trailing
        // slot.
        val instance = localConstructor!!.newInstance(
            accessToken,
            refreshToken,
            expiresIn,
            user,
            deviceId,
            mask,
            null,
        )
        return instance
    }

    override fun toJson(writer: bn1, value_: LoginResponse?) {
        // A null value writes nothing, and the method returns after that call.
        if (value_ == null) {
            pf2.OooOO0o("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.OooO0o0()
        writer.OooOOOo("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.OooOOOo("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.OooOOOo("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.OooOOOo("user")
        nullableUserInfoAdapter.toJson(writer, value_.user)
        writer.OooOOOo("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.OooOO0O()
    }

    override fun toString(): String = sc4.OooO0o0(35, "GeneratedJsonAdapter(LoginResponse)")
}
