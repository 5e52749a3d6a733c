/*
 * Stand-in for the closed native library libgeelevel_sdk behind com.media.atkit.AtKit's native
 * methods. There is no game server: each call answers from its arguments, input and stream settings
 * go to the media SDK stand-in (com.media.sdk.MediaSdk.send), and the session's scenes are reported back through
 * AtKit.onSceneChange the way the library reports them (queue passed, game started, play, stop).
 * The end of a game is reported from the library's own thread shortly after StopGame has returned,
 * as the real library does once the server has closed the session.
 * Quality, repair and virtual-key calls go to the media SDK stand-in as lines, like input. While a
 * game plays, the library's thread reports a keyQuality sample each second: the delay is how long
 * its previous report took to reach the player (the only link there is), the loss is the share of
 * lines the media SDK refused, and the fps and bitrate are the ones last set.
 * GetUserGameInfo answers with the running game when the user asked about has a live session here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

static char play_token[256];
static char user_id[256];
static int mouse_mode, mouse_ratio, keyboard_state;
static int video_fps, video_bitrate;
/* The live session's number, 0 when none; each StartGame numbers a new one. */
static volatile int live, sessions;
static volatile long lines_sent, lines_refused;
static JavaVM *vm;
static jclass kit, sdk;

/* Classes are looked up here, with the loader of the class that loaded the library, for use from
 * the library's own thread as well. */
JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    JNIEnv *env;
    vm = jvm;
    (*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6);
    kit = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/media/atkit/AtKit"));
    sdk = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/media/sdk/MediaSdk"));
    return JNI_VERSION_1_6;
}

static void scene(JNIEnv *env, const char *name, const char *data) {
    jmethodID m = (*env)->GetStaticMethodID(env, kit, "onSceneChange", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, kit, m, (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, data));
}

static jint send_line(JNIEnv *env, const char *line) {
    jmethodID m = (*env)->GetStaticMethodID(env, sdk, "send", "(Ljava/lang/String;)I");
    jint result = (*env)->CallStaticIntMethod(env, sdk, m, (*env)->NewStringUTF(env, line));
    lines_sent++;
    if (result != 0) lines_refused++;
    return result;
}

static double now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000.0 + t.tv_nsec / 1e6;
}

/* Reports keyQuality each second while the session it was started for is live. */
static void *report_quality(void *arg) {
    int session = (int) (long) arg;
    JNIEnv *env;
    double delay = 0;
    char data[160];
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    while (live == session) {
        double loss = lines_sent == 0 ? 0 : lines_refused * 100.0 / lines_sent;
        snprintf(data, sizeof data, "{\"netDelay\":%.2f,\"packetsLostRate\":%.2f,\"videoFps\":%d,\"bitrate\":%d}",
                 delay, loss, video_fps, video_bitrate);
        double start = now_ms();
        scene(env, "keyQuality", data);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        delay = now_ms() - start;
        for (int i = 0; i < 10 && live == session; i++) usleep(100 * 1000);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

/* Reads a string at a path of object keys ("options", "userInfo", "userID") with org.json. */
static void json_string(JNIEnv *env, jstring json, const char *const *path, int depth, char *out, size_t size) {
    jclass cls = (*env)->FindClass(env, "org/json/JSONObject");
    jobject obj = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;)V"), json);
    jmethodID opt_object = (*env)->GetMethodID(env, cls, "optJSONObject", "(Ljava/lang/String;)Lorg/json/JSONObject;");
    jmethodID opt_string = (*env)->GetMethodID(env, cls, "optString", "(Ljava/lang/String;)Ljava/lang/String;");
    out[0] = 0;
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return; }
    for (int i = 0; i < depth - 1 && obj != NULL; i++)
        obj = (*env)->CallObjectMethod(env, obj, opt_object, (*env)->NewStringUTF(env, path[i]));
    if (obj == NULL) return;
    jstring value = (*env)->CallObjectMethod(env, obj, opt_string, (*env)->NewStringUTF(env, path[depth - 1]));
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

#define NAME(n) Java_com_media_atkit_AtKit_##n
#define ZERO(n, ...) JNIEXPORT jint JNICALL NAME(n)(JNIEnv *env, jclass c, ##__VA_ARGS__) { return 0; }

JNIEXPORT jint JNICALL NAME(Init)(JNIEnv *env, jclass c, jobject context, jstring json) {
    const char *chars = (*env)->GetStringUTFChars(env, json, NULL);
    scene(env, "init", chars);
    (*env)->ReleaseStringUTFChars(env, json, chars);
    return 0;
}

JNIEXPORT void JNICALL NAME(Free)(JNIEnv *env, jclass c) {
    play_token[0] = user_id[0] = 0;
    mouse_mode = mouse_ratio = keyboard_state = 0;
    video_fps = video_bitrate = 0;
    live = 0;
}

JNIEXPORT jint JNICALL NAME(StartGame)(JNIEnv *env, jclass c, jstring json) {
    static const char *const user_path[] = {"options", "userInfo", "userID"};
    static const char *const token_path[] = {"options", "playToken"};
    char data[768];
    json_string(env, json, user_path, 3, user_id, sizeof user_id);
    json_string(env, json, token_path, 2, play_token, sizeof play_token);
    snprintf(data, sizeof data, "{\"ranking\":0,\"avgTime\":0}");
    scene(env, "queueInfo", data);
    snprintf(data, sizeof data, "{\"id\":\"%s\",\"playToken\":\"%s\"}", user_id, play_token);
    scene(env, "sdk_queue_ok", data);
    snprintf(data, sizeof data, "{\"id\":\"%s\",\"pwd\":\"%s\"}", user_id, play_token);
    scene(env, "sdk_start_game", data);
    scene(env, "conn", "{\"state\":\"connected\"}");
    snprintf(data, sizeof data, "{\"playToken\":\"%s\"}", play_token);
    scene(env, "play", data);
    live = ++sessions;
    pthread_t thread;
    pthread_create(&thread, NULL, report_quality, (void *) (long) live);
    pthread_detach(thread);
    return 0;
}

/* The session StopGame ends and the data of its sdk_stop_game report. */
struct stop {
    int session;
    char data[64];
};

static void *report_stop(void *arg) {
    struct stop *stop = arg;
    JNIEnv *env;
    usleep(50 * 1000);
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    if (live == stop->session) live = 0;
    scene(env, "sdk_stop_game", stop->data);
    scene(env, "stop", "{\"reason\":\"normal\"}");
    (*vm)->DetachCurrentThread(vm);
    free(stop);
    return NULL;
}

JNIEXPORT jint JNICALL NAME(StopGame)(JNIEnv *env, jclass c, jstring json) {
    static const char *const reason_path[] = {"reason"};
    char reason[32];
    struct stop *stop = malloc(sizeof *stop);
    pthread_t thread;
    json_string(env, json, reason_path, 1, reason, sizeof reason);
    stop->session = live;
    snprintf(stop->data, sizeof stop->data, "{\"reason\":%s}", reason[0] ? reason : "0");
    pthread_create(&thread, NULL, report_stop, stop);
    pthread_detach(thread);
    return 0;
}

JNIEXPORT jint JNICALL NAME(GetUserGameInfo)(JNIEnv *env, jclass c, jstring json) {
    static const char *const user_path[] = {"userID"};
    char asked[256], data[640];
    json_string(env, json, user_path, 1, asked, sizeof asked);
    /* the running game is the live session of that user; with none the answer carries no data */
    if (live && asked[0] && strcmp(asked, user_id) == 0)
        snprintf(data, sizeof data, "{\"data\":{\"userID\":\"%s\",\"playToken\":\"%s\"}}", user_id, play_token);
    else
        snprintf(data, sizeof data, "{\"userID\":\"%s\"}", asked);
    scene(env, "userLast", data);
    return 0;
}

JNIEXPORT jint JNICALL NAME(GetQueueInfo)(JNIEnv *env, jclass c) {
    scene(env, "queueInfo", "{\"ranking\":0,\"avgTime\":0}");
    return 0;
}

JNIEXPORT jint JNICALL NAME(SendKeyboardData)(JNIEnv *env, jclass c, jint flags, jint vk, jint virtual_vk, jint modifiers) {
    char line[96];
    snprintf(line, sizeof line, "keyboard %d %d %d %d", flags, vk, virtual_vk, modifiers);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SendMouseData)(JNIEnv *env, jclass c, jint flags, jint buttons, jint virtual_vk, jint x, jint y, jint wheel) {
    char line[128];
    snprintf(line, sizeof line, "mouse %d %d %d %d %d %d", flags, buttons, virtual_vk, x, y, wheel);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SendGamePadData)(JNIEnv *env, jclass c, jint buttons, jint lt, jint rt, jint lthumb, jint rthumb, jint uid) {
    char line[128];
    snprintf(line, sizeof line, "gamepad %d %d %d %d %d %d", buttons, lt, rt, lthumb, rthumb, uid);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SendJsonData)(JNIEnv *env, jclass c, jstring type, jstring json) {
    const char *t = (*env)->GetStringUTFChars(env, type, NULL), *j = (*env)->GetStringUTFChars(env, json, NULL);
    char line[1024];
    snprintf(line, sizeof line, "json %s %s", t, j);
    (*env)->ReleaseStringUTFChars(env, type, t);
    (*env)->ReleaseStringUTFChars(env, json, j);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SendTextMessage)(JNIEnv *env, jclass c, jbyteArray data) {
    char line[512];
    jsize n = (*env)->GetArrayLength(env, data);
    if (n > (jsize) sizeof line - 6) n = sizeof line - 6;
    memcpy(line, "text ", 5);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) line + 5);
    line[5 + n] = 0;
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SendCustomData)(JNIEnv *env, jclass c, jstring id, jbyteArray data) {
    const char *chars = (*env)->GetStringUTFChars(env, id, NULL);
    char line[128];
    snprintf(line, sizeof line, "custom %s %d", chars, (int) (*env)->GetArrayLength(env, data));
    (*env)->ReleaseStringUTFChars(env, id, chars);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(CmdToCloud)(JNIEnv *env, jclass c, jstring json) {
    const char *chars = (*env)->GetStringUTFChars(env, json, NULL);
    char line[1024];
    snprintf(line, sizeof line, "cmd %s", chars);
    (*env)->ReleaseStringUTFChars(env, json, chars);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(GetMouseMode)(JNIEnv *env, jclass c) { return mouse_mode; }
JNIEXPORT jint JNICALL NAME(SetMouseMode)(JNIEnv *env, jclass c, jint mode) {
    char line[32];
    mouse_mode = mode;
    snprintf(line, sizeof line, "mouseMode %d", mode);
    return send_line(env, line);
}
JNIEXPORT jint JNICALL NAME(GetMouseMoveRatio)(JNIEnv *env, jclass c) { return mouse_ratio; }
JNIEXPORT jint JNICALL NAME(SetMouseMoveRatio)(JNIEnv *env, jclass c, jint ratio) { mouse_ratio = ratio; return 0; }
JNIEXPORT jint JNICALL NAME(GetFullKeyboardState)(JNIEnv *env, jclass c) { return keyboard_state; }
JNIEXPORT jint JNICALL NAME(SetFullKeyboardState)(JNIEnv *env, jclass c, jint state) { keyboard_state = state; return 0; }

JNIEXPORT jstring JNICALL NAME(GetPlayToken)(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, play_token); }
JNIEXPORT jstring JNICALL NAME(GetPlayerToken)(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, user_id); }
JNIEXPORT jstring JNICALL NAME(GetVersion)(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, "stand-in"); }

JNIEXPORT jint JNICALL NAME(SetVirtualKeys)(JNIEnv *env, jclass c, jstring json) {
    const char *chars = (*env)->GetStringUTFChars(env, json, NULL);
    char line[1024];
    snprintf(line, sizeof line, "virtualKeys %s", chars);
    (*env)->ReleaseStringUTFChars(env, json, chars);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(ResumeGameProcess)(JNIEnv *env, jclass c) { return send_line(env, "resume"); }

JNIEXPORT jint JNICALL NAME(SetVideoBitrate)(JNIEnv *env, jclass c, jint data) {
    char line[48];
    video_bitrate = data;
    snprintf(line, sizeof line, "video bitrate %d", data);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SetVideoFps)(JNIEnv *env, jclass c, jint data) {
    char line[48];
    video_fps = data;
    snprintf(line, sizeof line, "video fps %d", data);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SetVideoResolution)(JNIEnv *env, jclass c, jint width, jint height) {
    char line[64];
    snprintf(line, sizeof line, "video resolution %d %d", width, height);
    return send_line(env, line);
}

JNIEXPORT jint JNICALL NAME(SetVideoStreamDimensions)(JNIEnv *env, jclass c, jint data) {
    char line[48];
    snprintf(line, sizeof line, "video stream %d", data);
    return send_line(env, line);
}

ZERO(GetMouseCoordinate)
ZERO(StartRecord, jstring json)
ZERO(StopRecord)
ZERO(GameArchived)
ZERO(SwitchGameArchive, jstring json)
ZERO(CaptureGameImage, jstring json)
ZERO(WhetherSaveArchive, jstring json)
ZERO(GetPinCode)
ZERO(ModifyGameOption, jstring json)
ZERO(ControlPowerDistribute, jstring json)
ZERO(ControlPowerQuery, jstring json)
ZERO(LeaveQueue)
ZERO(JumpQueue, jstring json)
ZERO(EnableTalk, jint enable, jint index_type, jint play_type, jint record_type)
ZERO(EnableAudio, jint enable)
ZERO(EnableVibrate, jint enable)
ZERO(NotifyNetworkChange, jint index)
ZERO(SwitchStatusHistory, jstring json, jboolean on)
