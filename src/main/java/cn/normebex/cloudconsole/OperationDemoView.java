/*
 * Draws a looping demo of a touch gesture over a grid of panels, redrawing about every 40 ms while
 * shown in a 2.2-second cycle. mode sets the content description and picks the gesture: an arrow
 * cursor for 1, a fingertip otherwise, with mode 4 adding a swipe line and dropping the tap
 * ripple.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.View;

final class OperationDemoView extends View {
    private final int mode; private final Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    OperationDemoView(Context c,int mode){ super(c); this.mode=mode; setContentDescription(mode==1?"演示：移动光标，再点击":mode==2?"演示：直接触摸目标":"演示：拖动视角，不触发射击"); }
    @Override protected void onDraw(Canvas canvas){
        // travel runs 0 to 1 over each 2200 ms, and p reaches 1 halfway through, so the pointer
        // moves and then holds. For example, at 550 ms travel is .25 and p is .5, so x = w*.42.
        super.onDraw(canvas); float w=getWidth(), h=getHeight(); float travel=(SystemClock.uptimeMillis()%2200)/2200f; float p=Math.min(1,travel*2);
        paint.setStyle(Paint.Style.FILL); paint.setColor(0xff0f3046); canvas.drawRoundRect(0,0,w,h,12,12,paint); paint.setColor(0xff27546b);
        for(int i=0;i<3;i++)for(int j=0;j<2;j++) canvas.drawRoundRect(w*(.08f+i*.19f),h*(.15f+j*.33f),w*(.23f+i*.19f),h*(.40f+j*.33f),3,3,paint);
        float x=w*(.24f+p*.36f), y=h*.52f; paint.setColor(0xff55dff5); paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(2);
        // In the second half of the cycle a ripple grows at the end point while its alpha fades
        // from 255 toward 0; alpha is then reset for the shapes that follow.
        if(mode!=4&&travel>.5f){ paint.setAlpha((int)(255*(1-(travel-.5f)*2))); canvas.drawCircle(w*.6f,y,h*(.08f+(travel-.5f)*.6f),paint); } paint.setAlpha(255); paint.setStyle(Paint.Style.FILL);
        if(mode==1){ Path arrow=new Path(); arrow.moveTo(x,y-9); arrow.lineTo(x,y+9); arrow.lineTo(x+6,y+4); arrow.lineTo(x+11,y+3); arrow.close(); canvas.drawPath(arrow,paint); }
        else { canvas.drawCircle(x,y,6,paint); canvas.drawRoundRect(x-4,y,x+4,y+17,4,4,paint); }
        if(mode==4){ paint.setStyle(Paint.Style.STROKE); canvas.drawLine(w*.2f,h*.83f,w*.8f,h*.83f,paint); canvas.drawLine(w*.8f,h*.83f,w*.72f,h*.73f,paint); }
        // Redraws are scheduled only while shown; onVisibilityChanged restarts the loop when the
        // view becomes visible again.
        if(isShown()) postInvalidateDelayed(40);
    }
    @Override protected void onVisibilityChanged(View v,int visibility){ super.onVisibilityChanged(v,visibility); if(visibility==VISIBLE) invalidate(); }
}
