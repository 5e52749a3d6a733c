package com.braberio.watermelon.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.braberio.watermelon.core.common.dispatch.PlatformType;
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao;
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity;
import com.braberio.watermelon.core.database.entity.DispatchEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The current connection config survives a write and read through Room, and a second write replaces it. */
@RunWith(RobolectricTestRunner.class)
public class CurrentConnectConfigRoomTest {
    @Test
    public void configRoundTripsAndIsReplaced() {
        LePlayDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LePlayDatabase.class)
                .allowMainThreadQueries().build();
        CurrentConnectConfigDao dao = db.currentConnectConfigDao();
        CurrentConnectConfigEntity config = new CurrentConnectConfigEntity();
        config.setGameId(42);
        config.setPlatformType(PlatformType.values()[1]);
        config.setDispatchEntity(new DispatchEntity("dc1", "127.0.0.1:9001", "127.0.0.1:9002"));
        dao.insertCurrentConnectConfig(config);
        config.setQueue(true);
        dao.insertCurrentConnectConfig(config);

        CurrentConnectConfigEntity read = dao.getCurrentConnectConfig();
        assertEquals(42, read.getGameId());
        assertEquals(PlatformType.values()[1], read.getPlatformType());
        assertEquals("127.0.0.1:9001", read.getDispatchEntity().getDispatchAddress());
        assertTrue(read.isQueue());
        db.close();
    }
}
