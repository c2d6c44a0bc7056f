/*
 * Draws a circular progress ring with a percentage label and animates its sweep. The constructor
 * sets up paints and sizes in pixels from dp values, and animateProgress drives progress from 0 to
 * the target angle while invalidating the view. onDraw turns the current progress into both the
 * arc sweep and the number shown. onMeasure always reports a square of viewSize so that the fixed
 * centre used in onDraw lines up with the view's bounds.
 */
package com.solnoren.lib_deep_clean.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnoren.cleanmaster.CleanUtils;

import java.text.DecimalFormat;

public class DeepJunkView extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;




    //画一个文字
    public Paint textPaint;
    //画一个百分比
    public Paint percentPaint;

    //float 进度
    public float progress;
    /**
     * Half the stroke width, used to inset the arc's bounds so the outer half of the 33dp stroke
     * is not clipped at the view's edge.
     */
    public float halfStroke;
    //圆环的直径
    public int ringSize;
    //圆总直径
    public int viewSize;
    //圆形背景的半径
    public int radius;

    public DecimalFormat df;
    public ValueAnimator valueAnimator;
    public DeepJunkView(Context context) {
        this(context, null);
    }

    public DeepJunkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes, traced in dp: stroke 33, ringSize 136, viewSize 169, radius 68. The background
     * circle's stroke reaches 68 + 16.5 = 84.5 from the centre, which equals viewSize/2, so the
     * ring exactly fills the view.
     */
    public DeepJunkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int stroke = CleanUtils.dpToPx(context,33);
        halfStroke = stroke/2f;
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.parseColor("#80ffffff"));
        backgroundPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);

        ringSize = CleanUtils.dpToPx(context,136);
        viewSize = stroke+ringSize;

        textPaint = new Paint();
        textPaint.setTextSize(CleanUtils.dpToPx(context,29));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        radius = ringSize / 2;

        //'0'代表不舍去样式前面的0，'#'代表舍去样式前面的0
        df = new DecimalFormat("00");

        percentPaint = new Paint();
        percentPaint.setTextSize(CleanUtils.dpToPx(context,12));
        percentPaint.setAntiAlias(true);
        percentPaint.setColor(Color.WHITE);
    }

    //执行动画
    public void animateProgress(float percentage) {
        //属性动画
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, percentage * 360);
        // percentage is a fraction: 0.5 animates the sweep from 0 to 180 degrees over one second.
        // Each call stops the one before and starts again from 0.
        valueAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint.FontMetricsInt fontInt = textPaint.getFontMetricsInt();
        // Distance from the vertical centre to the baseline, so text drawn at height/2 + baseY
        // sits visually centred on the ring.
        int baseY = (fontInt.bottom - fontInt.top) / 2 - fontInt.bottom;
        int measuredHeight = getHeight();
        int textY = measuredHeight / 2 + baseY;


        // The centre comes from viewSize rather than the real width and height. This matches only
        // because onMeasure forces the view to viewSize by viewSize.
        canvas.drawCircle(viewSize/2f,viewSize/2f,radius,backgroundPaint);
        // 转一个圆
        canvas.drawArc(halfStroke, halfStroke,
                halfStroke + ringSize, halfStroke + ringSize,
                270, progress, false, progressPaint);

        // Converts the sweep angle back to a percentage. 180 degrees gives 50 and "50", 18 degrees
        // gives 5 and "05" because of the "00" pattern, and 360 gives "100".
        String number = df.format((progress/360)*100);
        float textWidth = textPaint.measureText(number);

        canvas.drawText(number,viewSize/2f-textWidth/2,textY,textPaint);
        // The smaller "%" starts at the number's right edge, at the same baseline, so the pair
        // stays centred as the digit count changes.
        canvas.drawText("%",viewSize/2f-textWidth/2+textWidth,textY,percentPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量自己的尺寸
        setMeasuredDimension(viewSize, viewSize);
    }
}
