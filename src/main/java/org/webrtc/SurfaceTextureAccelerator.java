/*
 * Re-renders incoming video frames into a small pool of OES textures and passes them on to a
 * downstream sink as texture frames. Each pool slot has its own SurfaceTexture and EGL surface.
 * onFrame takes a free slot, draws the frame into that slot's surface and swaps buffers. The
 * SurfaceTexture's frame-available listener then runs deliverTextureFrame, which latches the
 * image, wraps it in a TextureBufferImpl and hands it to the sink. When that buffer is destroyed,
 * the slot returns to the free list. startListening must run before frames are accepted, because
 * it sets the sink and builds the pool; release tears everything down.
 */
package org.webrtc;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;

public class SurfaceTextureAccelerator implements VideoSink {
    private final static String TAG = "TexAcc";

    /**
     * One pool slot; width and height hold the rotated size last drawn into it, and only onDestroy
     * does anything, returning the slot to its owner.
     */
    private static class TextureInfo implements TextureBufferImpl.RefCountMonitor {
        SurfaceTexture surface;

        EglBase14 egl;

        int textureId;
        int width,height;

        int index;
        SurfaceTextureAccelerator owner;


        public TextureInfo(){

        }
        /**
         * The surface buffer is resized only on a change: fields start at 0, so the first 1280x720
         * frame resizes the 800x600 surface, and later 1280x720 frames skip the call.
         */
        public void updateSize(int width,int height){
            if(this.width != width || this.height != height){
                this.width = width;
                this.height = height;
                surface.setDefaultBufferSize(width, height);
            }
        }

        @Override
        public void onRetain(TextureBufferImpl textureBuffer) {

        }

        @Override
        public void onRelease(TextureBufferImpl textureBuffer) {

        }

        /**
         * Runs when the buffer built in deliverTextureFrame for this slot is destroyed, putting
         * the slot back at the front of the free list.
         */
        @Override
        public void onDestroy(TextureBufferImpl textureBuffer) {
            owner.addFreeTextureInfo(this);
        }
    }

    private int mSize;
    EglBase14.Context mEglContext;
    private VideoSink mVideoSink;
    private final GlRectDrawer mGlDrawer = new GlRectDrawer();
    private final VideoFrameDrawer mVideoFrameDrawer = new VideoFrameDrawer();
    private final YuvConverter mYuvConverter = new YuvConverter();

    private Handler mHandler;
    private ArrayList<TextureInfo> mFreeTextureList;
    private ArrayList<TextureInfo> mUsingTextureList;
    private int mLastUsingIndex = -1;

    /**
     * Zero means no slot has been taken yet; used only to log the gap between slot switches.
     */
    private long mLastUsingTimeMs = 0;

    public SurfaceTextureAccelerator(EglBase14.Context context, int size, Handler handler){
        mHandler = handler;
        mEglContext = context;
        mFreeTextureList = new ArrayList<>();
        mUsingTextureList = new ArrayList<>();

        // Clamps the pool to 2..5 slots, so 1 becomes 2 and 8 becomes 5.
        if(size < 2) size = 2;
        if(size > 5) size = 5;

        this.mSize = size;
        mLastUsingIndex = -1;
        mLastUsingTimeMs = 0;
        Logging.e(TAG,"create texinfo size="+size);
    }

    public boolean startListening(VideoSink sink){
        if(sink == null)
            return false;
        mVideoSink = sink;

        // Slots whose texture creation fails are skipped, so the pool can be smaller than mSize
        // and the index values can have gaps.
        for(int i = 0;i < mSize;i++){
            TextureInfo info = createOesTexture(mEglContext);
            if(info != null) {
                info.index = i;
                mFreeTextureList.add(info);
            }
        }

        return true;
    }

    private TextureInfo createOesTexture(EglBase14.Context egltex){
        EglBase14 egl = EglBase.createEgl14(egltex,EglBase.CONFIG_RECORDABLE);

        int texid = GlUtil.generateTexture(36197);
        if(texid == 0) {
            egl.release();
            return null;
        }


        // Rendering through this EGL surface feeds this SurfaceTexture; 800x600 is only an initial
        // size until updateSize sets the frame's size.
        SurfaceTexture mSurface = new SurfaceTexture(texid);
        egl.createSurface(new Surface(mSurface));
        mSurface.setDefaultBufferSize(800, 600);

        SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                deliverTextureFrame(surfaceTexture);
            }
        };

        // With a handler, frame-available callbacks, and therefore deliverTextureFrame, run on
        // that handler's thread, the same handler given to each TextureBufferImpl.
        if(mHandler != null)
            mSurface.setOnFrameAvailableListener(onFrameAvailableListener,mHandler);
        else
            mSurface.setOnFrameAvailableListener(onFrameAvailableListener);


        TextureInfo info = new TextureInfo();
        info.egl = egl;
        info.textureId = texid;
        info.surface = mSurface;
        info.owner = this;

        return info;
    }


    /**
     * Matches by identity and only among in-use slots, so a callback from a slot that is not in
     * use is dropped.
     */
    private TextureInfo findUsingTextureInfo(SurfaceTexture surface){

        int size = mUsingTextureList.size();
        for(int i = 0;i < size;i++){
            if(mUsingTextureList.get(i).surface == surface)
                return mUsingTextureList.get(i);
        }
        return null;
    }

    private TextureInfo getFreeTextureInfo(){
        if(mFreeTextureList.size() == 0) {
            Logging.e(TAG, "getFreeTextureInfo not find");
            return null;
        }
        // Takes from the front, and addFreeTextureInfo inserts at the front, so the most recently
        // returned slot is reused first.
        TextureInfo info = mFreeTextureList.remove(0);
        mUsingTextureList.add(info);

        long currentTimeMs = System.currentTimeMillis();
        if(mLastUsingIndex != info.index) {
            if(mLastUsingTimeMs != 0)
                Logging.e(TAG,"getFreeTextureInfo index="+info.index+",preIndex:"+mLastUsingIndex+",delayms:"+(currentTimeMs-mLastUsingTimeMs));

            mLastUsingIndex = info.index;
        }

        mLastUsingTimeMs = currentTimeMs;
        return info;
    }

    private void addFreeTextureInfo(TextureInfo info){
        mFreeTextureList.add(0,info);
        mUsingTextureList.remove(info);
    }

    private void deliverTextureFrame(final SurfaceTexture oesTex) {
        if(!isValid() || oesTex == null)
            return;

        // Latches the newest image under EglBase.lock; if this throws, the frame is not delivered.
        synchronized (EglBase.lock) {
            try {
                oesTex.updateTexImage();
            }catch(Exception e){
                Logging.e(TAG,"updateTexImage error!"+e.toString());
                return;
            }
        }


        TextureInfo info = findUsingTextureInfo(oesTex);
        if(info == null) {
            Logging.e(TAG,"not find textureinfo!");
            return;
        }

        final float[] transformMatrix = new float[16];
        oesTex.getTransformMatrix(transformMatrix);
        final long timestampNs = oesTex.getTimestamp();

        // The buffer gets the slot's last drawn size, and the slot itself as monitor, so
        // destroying the buffer frees the slot.
        VideoFrame.TextureBuffer buffer = new TextureBufferImpl(info.width, info.height, VideoFrame.TextureBuffer.Type.OES,
                info.textureId, RendererCommon.convertMatrixToAndroidGraphicsMatrix(transformMatrix), mHandler, mYuvConverter, info);

        // Releasing right after onFrame drops this method's reference; a sink that keeps the frame
        // must retain it first.
        VideoFrame videoFrame = new VideoFrame(buffer, 0 /* rotation */, timestampNs);
        mVideoSink.onFrame(videoFrame);
        videoFrame.release();
    }


    @Override
    public void onFrame(VideoFrame videoFrame) {
        if(!isValid())
            return;

        // If every slot is still held downstream, the incoming frame is dropped.
        TextureInfo info = getFreeTextureInfo();
        if(info == null)
            return;

        EglBase14 egl = info.egl;
        if(egl == null)
            return;

        // The surface is sized to the rotated dimensions, matching the rotation of 0 used when the
        // frame is delivered.
        info.updateSize(videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight());

        try {
            egl.makeCurrent();
            // Draw the incoming frame into the texture's surface.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            mVideoFrameDrawer.drawFrame(videoFrame, mGlDrawer, null /* additionalRenderMatrix */);

            egl.swapBuffers();
        }catch(Exception e){
            Logging.e(TAG,"draw frame error!"+e.toString());
            // On a draw failure the slot goes back to the free list so it is not left marked as in
            // use without a frame.
            addFreeTextureInfo(info);
        }

    }

    private boolean isValid(){
        return mVideoSink != null;
    }

    public void release(){
        // Clearing the sink first makes isValid false, so later onFrame and deliverTextureFrame
        // calls return early.
        mVideoSink = null;

        mYuvConverter.release();
        mGlDrawer.release();
        mVideoFrameDrawer.release();

        int size = mFreeTextureList.size();
        for(int i =0;i < size;i++) {
            int[] texs = new int[1];
            TextureInfo info = mFreeTextureList.get(i);
            texs[0]  = info.textureId;
            GLES20.glDeleteTextures(1, texs, 0);
            info.surface.release();
            info.egl.release();
        }
        mFreeTextureList.clear();

        size = mUsingTextureList.size();
        for(int i =0;i < size;i++) {
            int[] texs = new int[1];
            TextureInfo info = mUsingTextureList.get(i);
            texs[0]  = info.textureId;
            GLES20.glDeleteTextures(1, texs, 0);
            info.surface.release();
            info.egl.release();
        }
        mUsingTextureList.clear();
    }
}
