/*
 * Runs a portrait customer-service screen around a full-screen WebView and connects the page to
 * native file picking, uploads and navigation. Results reach the page only through notifyWeb,
 * which calls a named method on window.LxCustomer. Callers start the screen through open, which
 * keeps one ReturnSession per source activity. When the screen finishes with a package category,
 * that session waits until the source is resumed and then sends the category to the source's
 * package center or to recharge. Picked files are read and encoded on background threads, and a
 * flag per picker allows only one pick at a time.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxHttpClient;
import com.braberio.open.lx.core.LxImageUploadHelper;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * The sessions map is keyed weakly by source activity, so a finished source can be collected even
 * if its session is never removed. The choosing flags stay true from launch until every path of
 * the matching picker callback clears them. The attachment path checks the login token once after
 * copying and again after upload, and quietly drops the send if the token has changed.
 */
public final class LxCustomerServiceActivity extends AppCompatActivity { static final String EXTRA_IN_GAME = "customer_in_game"; static final String EXTRA_GAME_ID = "customer_game_id"; static final String EXTRA_GAME_NAME = "customer_game_name"; static final String EXTRA_PACKAGE_CATEGORY = "customer_package_category"; private static final String RESULT_KEY = "lx.customer-service"; private static final WeakHashMap<AppCompatActivity, ReturnSession> sessions=new WeakHashMap<>(); private WebView webView; private boolean choosingAttachment,customerSubpage; private boolean choosingEvidence;
    // Copies the picked file (max 20MB) to cache, uploads it, then posts it as a chat message.
    private final ActivityResultLauncher<String> attachmentPicker = registerForActivityResult(new ActivityResultContracts.GetContent(),uri->{if(uri==null){choosingAttachment=false;return;} String auth=LxSessionStore.getToken(this); new Thread(()->{File file;String name="附件";try{file=File.createTempFile("customer-attachment-",".bin",getCacheDir()); try(Cursor cursor=getContentResolver().query(uri,new String[]{OpenableColumns.DISPLAY_NAME},null,null,null)){if(cursor!=null&&cursor.moveToFirst())name=cursor.getString(0);} try(InputStream input=getContentResolver().openInputStream(uri);OutputStream output=new FileOutputStream(file)){if(input==null)throw new IOException(); byte[] buffer=new byte[8192];int read,total=0;while((read=input.read(buffer))!=-1){total+=read; if(total>20*1024*1024)throw new IOException("large"); output.write(buffer,0,read);} } String displayName=name; runOnUiThread(()->{ if(!auth.equals(LxSessionStore.getToken(this))||isFinishing()){choosingAttachment=false;return;} LxHttpClient.getInstance().upload(this,"customerService/upload",file,displayName,"application/octet-stream",true,new LxResultCallback<JSONObject>(){public void onSuccess(JSONObject root){JSONObject data=root.optJSONObject("data");if(root.optInt("code")!=200||data==null){onFailure(root.optString("message","上传失败"));return;} if(!auth.equals(LxSessionStore.getToken(LxCustomerServiceActivity.this))){choosingAttachment=false;return;} JSONObject body=new JSONObject();try{body.put("type",data.optString("type","file"));body.put("attachment_url",data.optString("url"));body.put("attachment_name",displayName);}catch(Exception ignored){} LxApiService.getInstance().customerServiceAction(LxCustomerServiceActivity.this,"messages",body,new LxResultCallback<JSONObject>(){ public void onSuccess(JSONObject result){choosingAttachment=false;notifyWeb("messageSent",result.toString());} public void onFailure(String message){choosingAttachment=false;notifyWeb("attachmentError",message);}});} public void onFailure(String message){choosingAttachment=false;notifyWeb("attachmentError",message);}});}); }catch(Exception error){runOnUiThread(()->{choosingAttachment=false;notifyWeb("attachmentError","文件读取失败，请选择20MB以内的图片、MP4、PDF、TXT或ZIP");});}},"customer-attachment").start();});
    // Hands the picked image (max 2MB, JPEG/PNG/WebP) to the page as a data URL.
    private final ActivityResultLauncher<String> evidencePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        // Unlike the attachment picker, cancelling here is reported to the page so it can leave
        // its waiting state.
        if (uri == null) { choosingEvidence = false; notifyWeb("evidenceCancelled", ""); return; }
        new Thread(() -> {
            // The prepared file is read on a worker thread; a null result means preparation failed
            // and is reported as an error below.
            File file = LxImageUploadHelper.prepareUploadFile(this, uri, "customer_evidence");
            runOnUiThread(() -> {
                // If the screen is already closing, nothing is reported, because notifyWeb would
                // skip the call anyway.
                if (isFinishing() || isDestroyed()) return;
                // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, measured on the prepared file
                // rather than on the original pick.
                if (file == null || file.length() > 2 * 1024 * 1024) { choosingEvidence = false; notifyWeb("evidenceError", "图片读取失败或过大，请选择2MB以内的图片"); return; }
                // Decoding the header and Base64-encoding up to 2 MB run on a second worker so the
                // UI thread stays free.
                new Thread(() -> {
                    try {
                        // With inJustDecodeBounds set, only the image header is read: outMimeType
                        // is filled in without allocating pixel memory.
                        BitmapFactory.Options options = new BitmapFactory.Options(); options.inJustDecodeBounds = true; BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // outMimeType is null for data that cannot be decoded, so unreadable files
                        // land in the same error path as unsupported types.
                        if (!Arrays.asList("image/jpeg", "image/png", "image/webp").contains(options.outMimeType)) throw new IOException();
                        // NO_WRAP keeps the data URL on one line; the encoding grows the size by
                        // 4/3, so a 2,097,152-byte file becomes 2,796,204 Base64 characters.
                        String uploaded = "data:" + options.outMimeType + ";base64," + Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
                        runOnUiThread(() -> { choosingEvidence = false; notifyWeb("evidenceUploaded", uploaded); });
                    } catch (Exception e) { runOnUiThread(() -> { choosingEvidence = false; notifyWeb("evidenceError", "请选择 JPG、PNG 或 WebP 图片"); }); }
                }, "customer-evidence-encode").start();
            });
        }, "customer-evidence").start();
    });
    /**
     * The flag is set before launch, so repeated calls while a picker is open do nothing. If the
     * launch throws, the flag is reset so a later call can try again.
     */
    void chooseAttachment(){if(!choosingAttachment){choosingAttachment=true;try{attachmentPicker.launch("*/*");}catch(RuntimeException error){choosingAttachment=false;notifyWeb("attachmentError","无法打开文件选择器");}}}
    /**
     * Back presses read this flag: while it is true they go to the page's own back handler instead
     * of closing the screen.
     */
    void setCustomerSubpage(boolean subpage){customerSubpage=subpage;}
    void chooseEvidence() { if (!choosingEvidence) { choosingEvidence = true; try { evidencePicker.launch("image/*"); } catch (RuntimeException e) { choosingEvidence = false; notifyWeb("evidenceError", "无法打开相册，请稍后重试"); } } }
    /**
     * Safe to call from any thread because it switches to the UI thread. JSONObject.quote turns
     * the payload into an escaped JavaScript string literal. Calls made after onDestroy has nulled
     * the WebView are dropped.
     */
    private void notifyWeb(String method, String payload) { runOnUiThread(() -> { if (webView != null && !isFinishing() && !isDestroyed()) webView.evaluateJavascript("window.LxCustomer." + method + "(" + JSONObject.quote(payload) + ")", null); }); }
    /**
     * Only one launch per source runs at a time: while session.open is true, further calls return.
     * It is reset in the result callback. Every launch uses the same registry key on the source.
     */
    static void open(AppCompatActivity source,boolean inGame,String gameId,String gameName){ReturnSession session=sessions.get(source);if(session==null){session=new ReturnSession(source);sessions.put(source,session);} if(session.open)return; session.open=true;session.preserveNextResume=true;session.launcher.launch(new Intent(source,LxCustomerServiceActivity.class).putExtra(EXTRA_IN_GAME,inGame).putExtra(EXTRA_GAME_ID,gameId).putExtra(EXTRA_GAME_NAME,gameName));}
    /**
     * Returns true only once after each open call, then clears the flag, so the source can tell
     * that its next resume follows the launch.
     */
    static boolean consumeSourceResume(AppCompatActivity source){ReturnSession session=sessions.get(source);if(session!=null&&session.preserveNextResume){session.preserveNextResume=false;return true;}return false;}
    /**
     * The result starts as RESULT_CANCELED, so closing by back or by any path other than
     * finishForPackage sends no category. Edge-to-edge drawing plus padding for the system bars,
     * the cutout and the keyboard keeps the WebView inside the visible area.
     */
    @Override protected void onCreate(Bundle savedInstanceState){super.onCreate(savedInstanceState);setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);setResult(RESULT_CANCELED);WindowCompat.setDecorFitsSystemWindows(getWindow(),false);getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);WindowCompat.getInsetsController(getWindow(),getWindow().getDecorView()).setAppearanceLightStatusBars(true);WindowCompat.getInsetsController(getWindow(),getWindow().getDecorView()).setAppearanceLightNavigationBars(true);FrameLayout root=new FrameLayout(this);root.setBackgroundColor(Color.rgb(252,245,233));webView=new WebView(this);root.addView(webView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));setContentView(root);ViewCompat.setOnApplyWindowInsetsListener(root,(view,insets)->{Insets safe=insets.getInsets(WindowInsetsCompat.Type.systemBars()|WindowInsetsCompat.Type.displayCutout()|WindowInsetsCompat.Type.ime());view.setPadding(safe.left,safe.top,safe.right,safe.bottom);return insets;});ViewCompat.requestApplyInsets(root);LxCustomerServiceDialog.configureWebView(this,webView,getIntent().getBooleanExtra(EXTRA_IN_GAME,false),getIntent().getStringExtra(EXTRA_GAME_ID),getIntent().getStringExtra(EXTRA_GAME_NAME));getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true){@Override public void handleOnBackPressed(){if(customerSubpage&&webView!=null)webView.evaluateJavascript("window.LxCustomer.back()",null);else finish();}});}
    /**
     * Unknown categories and calls made while already finishing are ignored, so the result is set
     * at most once. For example, "vip" returns RESULT_OK with that extra.
     */
    void finishForPackage(String category){if(isPackageCategory(category)&&!isFinishing()){setResult(RESULT_OK,new Intent().putExtra(EXTRA_PACKAGE_CATEGORY,category));finish();}}
    /**
     * The same five values gate both the result set here and the dispatch in ReturnSession, so an
     * unknown value never reaches navigation.
     */
    static boolean isPackageCategory(String value){return "game".equals(value)||"time".equals(value)||"peak".equals(value)||"vip".equals(value)||"new_user".equals(value);}
    /**
     * The guard in the script avoids a JavaScript error if the page has not yet defined
     * window.LxCustomer when the screen resumes.
     */
    @Override protected void onResume(){super.onResume();if(webView!=null){webView.onResume();webView.evaluateJavascript("window.LxCustomer && window.LxCustomer.refreshCatalog()",null);}}
    @Override protected void onPause(){if(webView!=null)webView.onPause();super.onPause();}
    /**
     * The WebView is detached and the bridge removed before destroy. Setting the field to null
     * makes later notifyWeb and back-press calls skip it.
     */
    @Override protected void onDestroy(){if(webView!=null){webView.stopLoading();webView.removeJavascriptInterface("LxCustomerService");if(webView.getParent() instanceof ViewGroup)((ViewGroup)webView.getParent()).removeView(webView);webView.destroy();webView=null;}super.onDestroy();}
    // Tracks one source activity's launch and forwards a chosen package category once it is resumed.
    private static final class ReturnSession implements DefaultLifecycleObserver{final WeakReference<AppCompatActivity> sourceRef;final ActivityResultLauncher<Intent> launcher;boolean open,preserveNextResume;String pendingCategory;ReturnSession(AppCompatActivity source){sourceRef=new WeakReference<>(source);launcher=source.getActivityResultRegistry().register(RESULT_KEY,new ActivityResultContracts.StartActivityForResult(),result->{open=false;pendingCategory=result.getResultCode()==RESULT_OK&&result.getData()!=null?result.getData().getStringExtra(EXTRA_PACKAGE_CATEGORY):null;dispatchWhenResumed();});source.getLifecycle().addObserver(this);}@Override public void onResume(LifecycleOwner owner){dispatchWhenResumed();}private void dispatchWhenResumed(){AppCompatActivity source=sourceRef.get();if(source==null||source.isFinishing()||source.isDestroyed()||!source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)||!isPackageCategory(pendingCategory))return;String category=pendingCategory;pendingCategory=null;if(source instanceof LxNativePlayActivity)((LxNativePlayActivity)source).openPackageCenterFromCustomerService(category);else if(source instanceof LxQueuePlaceholderActivity)((LxQueuePlaceholderActivity)source).openPackageCenterFromCustomerService(category);else if(source instanceof LxGameDetailActivity&&"game".equals(category))((LxGameDetailActivity)source).openPackageCenterFromCustomerService();else LxNavigator.openRecharge(source,"vip".equals(category)?1:0,"customerService");}@Override public void onDestroy(LifecycleOwner owner){launcher.unregister();sessions.remove(sourceRef.get());owner.getLifecycle().removeObserver(this);}}}
