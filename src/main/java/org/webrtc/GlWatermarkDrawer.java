package org.webrtc;

import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws a capture id as a row of solid colored blocks, one block per base digit,
 * with white separator blocks between the digits.
 */
class GlWatermarkDrawer {
    private static final String TAG = "GlWatermarkDrawer";
    public static final int BASE_TERNARY = 3;
    private int mBase = BASE_TERNARY;
    /**
     * The vertex order suits GL_TRIANGLE_STRIP, and the strip covers the whole viewport.
     */
    private static final FloatBuffer FULL_RECTANGLE_BUFFER = GlUtil.createFloatBuffer(new float[] {
            -1.0f, -1.0f, // Bottom left. 
            1.0f, -1.0f, // Bottom right.
            -1.0f, 1.0f, // Top left.
            1.0f, 1.0f, // Top right.
    });
    private static final String VERTEX_SHADER_STRING = "precision mediump float;\n"
            + "attribute vec4 in_pos;\n"
            + "attribute vec4 in_color;\n"
            + "varying vec4 out_color;\n"
            + "uniform mat4 in_mvp_mat;\n"
            + "void main() {\n"
            + "  gl_Position = in_mvp_mat*in_pos;\n"
            + "  out_color = in_color;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER_STRING = "precision mediump float;\n"
            + "varying vec4 out_color;\n"
            + "void main() {\n"
            + "  gl_FragColor =  out_color;\n"
            + "}\n";
    private GlShader mCurrentShader;
    private float[] mIdentityMatrix;
    private int mInPosLocation;
    private int mInColorLocation;
    private int mInMvpLocation;
    private static final String INPUT_VERTEX_COORDINATE_NAME = "in_pos";
    private static final String INPUT_MVP_MATRIX_NAME = "in_mvp_mat";
    private static final String INPUT_TEXTURE_COORDINATE_NAME = "in_color";

	// RGBA color per vertex: rgba,rgba,rgba,rgba
	private static final FloatBuffer 
		COLOR_R = GlUtil.createFloatBuffer( new float[] {
			1.0f,0f,0f,0f,
			1.0f,0f,0f,0f,
			1.0f,0f,0f,0f,
			1.0f,0f,0f,0f,
		} ),
		COLOR_G = GlUtil.createFloatBuffer( new float[] {
			0f,1.0f,0f,0f,
			0f,1.0f,0f,0f,
			0f,1.0f,0f,0f,
			0f,1.0f,0f,0f,
		} ),
		COLOR_B = GlUtil.createFloatBuffer( new float[] {
			0f,0f,1.0f,0f,
			0f,0f,1.0f,0f,
			0f,0f,1.0f,0f,
			0f,0f,1.0f,0f,
		} ),
		COLOR_WHITE = GlUtil.createFloatBuffer( new float[] {
			1.0f,1.0f,1.0f,1.0f,
			1.0f,1.0f,1.0f,1.0f,
			1.0f,1.0f,1.0f,1.0f,
			1.0f,1.0f,1.0f,1.0f,
		} );

    /**
     * The digit base is clamped to at most 3; values of 1 or less fall back to ternary.
     */
    public GlWatermarkDrawer(int base) {
        // Clamping keeps the base in [2, 3], so every digit maps to one of the three colors.
        mBase = (base <= 1) ? BASE_TERNARY : base;
        if(mBase > BASE_TERNARY)
            mBase = BASE_TERNARY;
        Matrix matrixIdentity = new Matrix();
        matrixIdentity.reset();
        mIdentityMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrixIdentity);
    }
    public GlWatermarkDrawer() {
        this(BASE_TERNARY);
    }
    /**
     * Drawing with a caller-supplied matrix is not supported; does nothing.
     */
    public void drawCaptureId(int captureId, int codeCount, int viewportX, int viewportY, int viewportWidth, int viewportHeight
        , float[] texMatrix) {
    }

    /**
     * Draws captureId as codeCount base digits from right to left, each digit preceded by a
     * white separator block and the row closed by one more white block.
     */
	public void drawCaptureId(int captureId, int codeCount, int viewportX, int viewportY, int viewportWidth, int viewportHeight
        , boolean bMirrorDraw) {
        // A negative id or a zero count draws nothing and leaves GL state untouched.
        if(codeCount < 1 || captureId < 0){
            return;
        }

        prepareShader(0, 0, viewportWidth, viewportHeight);
        // set matrix
        GLES20.glUniformMatrix4fv(mInMvpLocation, 1, false, mIdentityMatrix, 0); // identity MVP matrix
        // draw
        GLES20.glEnableVertexAttribArray(mInColorLocation); // enable color menu for next step
		// Integer division gives each block's width. For example, a width of 630 with codeCount 4
		// gives blocks 70 px wide.
		int splitW = viewportWidth / (codeCount * 2 + 1);
		int viewportXright = viewportX + viewportWidth;
		int captureIdClone = captureId;
        int seprateCount = codeCount*2+1;
        int seprateIdx[] = new int[seprateCount];
        for (int i = 0; i < codeCount; ++i){
            // 4 is not a digit value, so getColor turns it into a white separator block.
            seprateIdx[i*2+0] = 4;
            // Digits come out least significant first and always lie in [0, mBase - 1], which is
            // at most 2 because of the constructor clamp. For example, captureId 5 in base 3 with
            // codeCount 2 gives [4, 2, 4, 1, 4].
            seprateIdx[i*2+1] = (captureIdClone%mBase);// range is [0, 2]
            captureIdClone /= (mBase);
        }
        seprateIdx[seprateIdx.length-1] = 4;
        for (int i = 0; i < seprateIdx.length; ++i) {
			FloatBuffer colorBuffer;
            // Mirroring reads the sequence backwards, so the digit order flips on screen while the
            // separators stay at both ends.
            if(bMirrorDraw) {// mirror processing
                colorBuffer = getColor(seprateIdx[seprateCount-i-1]);
			}else {
                colorBuffer = getColor(seprateIdx[i]);
			}
            // Blocks are laid out from the right edge leftward, so entry 0 lands rightmost and the
            // most significant digit sits at the left.
            viewportXright -= splitW;
            GLES20.glVertexAttribPointer(mInColorLocation, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
            // Each block is the full-viewport quad drawn with an identity MVP. The viewport alone
            // sets where the block appears and how big it is.
            GLES20.glViewport(viewportXright, viewportY, splitW, viewportHeight);
    		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
        // restore
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
	/**
	 * 0, 1 and 2 map to red, green and blue. Any other value maps to white.
	 */
	private FloatBuffer getColor(int captureIdSepGot) {
		FloatBuffer colorBuffer;
		if(captureIdSepGot == 0) {
			colorBuffer = COLOR_R;
		}else if(captureIdSepGot == 1) {
			colorBuffer = COLOR_G;
		}else if(captureIdSepGot == 2) {
			colorBuffer = COLOR_B;
		}else{
			colorBuffer = COLOR_WHITE;
		}
		return colorBuffer;
	}
    /**
     * Try update shader 
     */
    private void prepareShader(int frameWidth, int frameHeight, int viewportWidth, int viewportHeight) {
		// The program and its attribute and uniform locations are created once, on the first draw.
		// That draw needs a current GL context.
		if (mCurrentShader == null) {
			// Lazy allocation.
			final GlShader shader =
					new GlShader(VERTEX_SHADER_STRING, FRAGMENT_SHADER_STRING);
			mCurrentShader = shader;
			mCurrentShader.useProgram();
			GlUtil.checkNoGLES2Error("Create shader");

			// Extract handle
			mInPosLocation = mCurrentShader.getAttribLocation(INPUT_VERTEX_COORDINATE_NAME);
			mInColorLocation = mCurrentShader.getAttribLocation(INPUT_TEXTURE_COORDINATE_NAME);
			mInMvpLocation = mCurrentShader.getUniformLocation(INPUT_MVP_MATRIX_NAME);
		}

        final GlShader shader = mCurrentShader;
        if(shader == null)
            return ;

		shader.useProgram();
		GLES20.glEnableVertexAttribArray(mInPosLocation); // enable something for next step
        // Pass geometry coordinates.
        GLES20.glVertexAttribPointer(mInPosLocation, 2, GLES20.GL_FLOAT, false, 0, FULL_RECTANGLE_BUFFER);
        GlUtil.checkNoGLES2Error("Prepare shader");
    }
    
    public void release() {
        if(mCurrentShader != null) {
            mCurrentShader.release();
            // Clearing the field makes the next draw build a new program.
            mCurrentShader = null;
        }
    }
}
