package com.braberio.watermelon.core.data.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.braberio.backend.ws.DispatchRoomStandIn;
import com.braberio.watermelon.core.base.event.ConnectFailedEvent;
import com.braberio.watermelon.core.common.dispatch.PlatformType;
import com.braberio.watermelon.core.common.manage.TokenManager;
import com.braberio.watermelon.core.common.manage.UserManager;
import com.braberio.watermelon.core.data.websocket.dispatch.DisPatchCenterManage;
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage;
import com.braberio.watermelon.core.database.LePlayDatabase;
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao;
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity;
import com.braberio.watermelon.core.database.entity.DispatchEntity;
import com.braberio.watermelon.core.model.login.UserInfo;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dispatch: handshake, machine list, queue, device; then the room server: handshake, login, token, session. */
@RunWith(RobolectricTestRunner.class)
public class DispatchToSessionTest {
    @Test
    public void dispatchHandsOverToARoomSession() throws Exception {
        // the backend behind the dispatch: the account has time, game 7 has no queue
        DispatchRoomStandIn standIn = DispatchRoomStandIn.launch(new DispatchRoomStandIn.Backend() {
            public long remainSeconds(String token) {
                return "token-1".equals(token) ? 600 : 0;
            }

            public int queueLength(int gameId) {
                return 0;
            }

            public String runningSession(String token, int gameId) {
                return null;
            }

            public String sessionStarted(String token, int gameId) {
                return "session-" + token + "-" + gameId;
            }

            public void sessionEnded(String token) {
            }
        });
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TokenManager.INSTANCE.saveToken("token-1");
        UserManager.INSTANCE.saveUserInfo(new UserInfo("u1", "n", "13800000000", "", 0, 60, "", "", "", 0L, 0, "", null, null));
        LePlayDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LePlayDatabase.class)
                .allowMainThreadQueries().build();
        CurrentConnectConfigDao dao = db.currentConnectConfigDao();
        CurrentConnectConfigEntity config = new CurrentConnectConfigEntity();
        config.setBusiness(1);
        config.setGameId(7);
        config.setDispatchEntity(new DispatchEntity("dc", standIn.address(), standIn.address()));
        dao.insertCurrentConnectConfig(config);

        ServerRoomManage room = new ServerRoomManage(TokenManager.INSTANCE, UserManager.INSTANCE, dao);
        new DisPatchCenterManage(TokenManager.INSTANCE, dao, room).connectDispatch();
        // until the room's session is in the connect config, 25 s at most by the wall clock
        long end = System.currentTimeMillis() + 25_000;
        while ((dao.getCurrentConnectConfig().getKaoPuGameExtra() == null || dao.getCurrentConnectConfig().getKaoPuGameExtra().getKaoPuSession().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }

        assertTrue(standIn.received.toString(), standIn.received.containsAll(java.util.List.of("/signal handshake",
                "/signal check_dc_list", "/signal nice_dc_list", "/signal goodbye", "/ws handshake", "/ws login")));
        CurrentConnectConfigEntity read = dao.getCurrentConnectConfig();
        assertEquals(PlatformType.KAO_PU_PLAYER_CLOUD_GAME, read.getPlatformType());
        assertEquals("device-1", read.getDeviceHostName());
        assertEquals("session-token-1-7", read.getKaoPuGameExtra().getKaoPuSession());
        standIn.stop();
        db.close();
    }

    /** The room's failure events, as they are posted. */
    public static class Failures {
        public final java.util.List<String> reasons = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Subscribe
        public void on(ConnectFailedEvent event) {
            reasons.add(event.getReason());
        }
    }

    @Test
    public void roomLogoutReportsNoConnectFailure() throws Exception {
        DispatchRoomStandIn standIn = DispatchRoomStandIn.launch(new DispatchRoomStandIn.Backend() {
            public long remainSeconds(String token) { return 600; }
            public int queueLength(int gameId) { return 0; }
            public String runningSession(String token, int gameId) { return null; }
            public String sessionStarted(String token, int gameId) { return "session-" + gameId; }
            public void sessionEnded(String token) { }
        });
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TokenManager.INSTANCE.saveToken("token-1");
        UserManager.INSTANCE.saveUserInfo(new UserInfo("u1", "n", "13800000000", "", 0, 60, "", "", "", 0L, 0, "", null, null));
        LePlayDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LePlayDatabase.class)
                .allowMainThreadQueries().build();
        CurrentConnectConfigDao dao = db.currentConnectConfigDao();
        CurrentConnectConfigEntity config = new CurrentConnectConfigEntity();
        config.setBusiness(1);
        config.setGameId(7);
        config.setPlatformType(PlatformType.KAO_PU_PLAYER_CLOUD_GAME);
        config.setIrdcWSAddress(standIn.address());
        dao.insertCurrentConnectConfig(config);
        ServerRoomManage room = new ServerRoomManage(TokenManager.INSTANCE, UserManager.INSTANCE, dao);
        room.connectIRDC();
        long end = System.currentTimeMillis() + 25_000;
        while ((dao.getCurrentConnectConfig().getKaoPuGameExtra() == null || dao.getCurrentConnectConfig().getKaoPuGameExtra().getKaoPuSession().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertNotNull(dao.getCurrentConnectConfig().getKaoPuGameExtra());

        // the user leaves: the room answers the logout and the app closes the socket with it
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        room.logout("logout");
        end = System.currentTimeMillis() + 3_000;
        while (failures.reasons.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        EventBus.getDefault().unregister(failures);
        assertTrue(standIn.received.toString(), standIn.received.contains("/ws logout"));
        assertEquals(java.util.List.of(), failures.reasons);
        standIn.stop();
        db.close();
    }
}
