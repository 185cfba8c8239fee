/*
 * Draws the ImageView's drawable through a BitmapShader clipped to a circle when shape is 0, a
 * rounded rectangle when it is 1, and an oval filling the view for any other value. It then
 * strokes the same outline with the border color and width. Measuring forces circle views square,
 * and size changes rebuild the border rectangle for the other shapes. Each onDraw rebuilds the
 * shader so the image covers the outline and is centred.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.renteto.parents.x.R;

public class RoundImageView extends ImageView {

  private Paint fillPaint; // 绘制图片的画笔
  private Paint strokePaint; // 描边的画笔
  private Matrix matrix; // 用于缩放BitmapShader
  private BitmapShader shader; // 用于填充绘制

  private int shape; // 图片形状
  private RectF borderRect;//用于画边框的范围
  private Path clipPath;//切角

  private int borderColor; // 描边颜色
  private float borderWidth; // 描边宽度

  private float cornerTopLeft, cornerBottomLeft; // 圆角的半径，依次为左上角xy半径，右上角xy半径，右下角xy半径，左下角xy半径
  private float cornerTopRight, cornerBottomRight;
  private float defaultCornerRadius; //默认圆角

  private int size; // 圆的大小(圆形)
  private float radius; //圆的半径

  public RoundImageView(Context context) {
    this(context, null);
  }

  public RoundImageView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
    // Values are read by position in R.styleable.RoundImageView, so each index must match that
    // array's order; shape defaults to 2, the oval.
    shape = typedArray.getInt(7, 2);
    borderColor = typedArray.getColor(0, Color.WHITE);
    borderWidth = typedArray.getDimension(1, 0.f);
    // The default radius is 10dp, used only when all four corner radii stay 0.
    defaultCornerRadius = typedArray.getDimension(2, dpToPx(10));
    cornerTopLeft = typedArray.getDimension(4, 0.0f);
    cornerBottomLeft = typedArray.getDimension(3, 0.0f);
    cornerTopRight = typedArray.getDimension(6, 0.0f);
    cornerBottomRight = typedArray.getDimension(5, 0.0f);
    typedArray.recycle();

    initPaints();
  }

  private void initPaints() {
    clipPath = new Path();
    matrix = new Matrix();

    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);

    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 圆形图片的处理
    if (shape == 0) {
      size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
      // size/2 is integer division, and half the border is removed so the stroke, centred on the
      // circle, stays inside. A 200 by 300 spec with a 4-pixel border gives size 200 and radius
      // 98, centred at 2 + 98 = 100.
      radius = size / 2 - borderWidth / 2;
      setMeasuredDimension(size, size);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // 圆角矩形相关的初始化
    if (shape != 0) { // 计算圆角矩形相关数据
      // Inset by half the border for the same reason: width 300 with a 4-pixel border spans 2 to
      // 298. For circles borderRect stays null, and only the non-circle branches read it.
      borderRect = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // 设置circle和recta的描边画笔
    strokePaint.setColor(borderColor);
    strokePaint.setStrokeWidth(borderWidth);

    // Without a drawable nothing is drawn, not even the border.
    if (getDrawable() == null) return;

    updateShader();

    if (shape == 1) { // 圆角矩形图片的绘制
      buildClipPath();
      // 绘制填充
      canvas.drawPath(clipPath, fillPaint);
      // 绘制描边
      canvas.drawPath(clipPath, strokePaint);
    } else if (shape == 0) {// 圆形图片的绘制
      canvas.drawCircle(borderWidth / 2 + radius, borderWidth / 2 + radius, radius, fillPaint); // 绘制填充
      canvas.drawCircle(borderWidth / 2 + radius, borderWidth / 2 + radius, radius, strokePaint); // 绘制描边
    } else {
      canvas.drawOval(borderRect, fillPaint); // 绘制填充
      canvas.drawOval(borderRect, strokePaint); // 绘制描边
    }
  }

  /**
   * 圆角过度处理
   */
  private void buildClipPath() {
    clipPath.reset();
    // Radii go in x, y pairs per corner, clockwise from top-left, as addRoundRect expects.
    if (cornerTopLeft == 0 && cornerBottomLeft == 0 && cornerTopRight == 0 && cornerBottomRight == 0) {
      clipPath.addRoundRect(borderRect, new float[]{defaultCornerRadius, defaultCornerRadius, defaultCornerRadius, defaultCornerRadius, defaultCornerRadius, defaultCornerRadius, defaultCornerRadius, defaultCornerRadius}, Path.Direction.CW);
    } else {
      clipPath.addRoundRect(borderRect,
              new float[]{
                      cornerTopLeft,
                      cornerTopLeft,
                      cornerTopRight,
                      cornerTopRight,
                      cornerBottomRight,
                      cornerBottomRight,
                      cornerBottomLeft,
                      cornerBottomLeft},
              Path.Direction.CW);
    }
  }

  /**
   * 通过shape、图片的宽高，以及测量数据，合理处理缩放、裁剪、居中等
   */
  private void updateShader() {
    Drawable drawable = getDrawable();
    if (drawable == null) return;
    // 将Drawable转换成Bitmap
    Bitmap bitmap = toBitmap(drawable);
    // 设置Shader，模式为CLAMP，这样在进行缩放时，只会边缘进行拉伸，不影响整体效果
    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    // 计算缩放比例
    float scale = 1.0f;
    if (shape == 0) { // 圆形图片的特殊处理，无论图片的宽高如何，都裁剪成正方形
      // Scales the shorter side to size and centres the rest. A 400 by 200 bitmap with size 100
      // gives scale 0.5, a 200 by 100 result and a shift of 50 pixels left.
      int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
      scale = size * 1.0f / bSize;
      float dx = (bitmap.getWidth() * scale - size) / 2; // 计算缩放后图像的宽高，以及需要偏移的量
      float dy = (bitmap.getHeight() * scale - size) / 2;
      matrix.setTranslate(-dx, -dy);
    } else {
      if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
        // The larger ratio makes the image cover the whole view, cropping the overflow evenly on
        // both sides.
        scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        float dx = (bitmap.getWidth() * scale - getWidth()) / 2;
        float dy = (bitmap.getHeight() * scale - getHeight()) / 2;
        matrix.setTranslate(-dx, -dy);
      }
    }

    // preScale puts the scale before the translation, so bitmap points are scaled first and then
    // shifted by dx and dy, which are in scaled pixels.
    matrix.preScale(scale, scale); // 注意，这里两个缩放先处理放大缩小，然后再setTranslate居中，顺序不能颠倒
    shader.setLocalMatrix(matrix);
    // 给shader并设置给fillPaint，然后绘制填充
    shader.setLocalMatrix(matrix);
    fillPaint.setShader(shader);
  }

  private Bitmap toBitmap(Drawable drawable) {
    // 如果是BitmapDrawable，直接调用
    if (drawable instanceof BitmapDrawable) {
      // Uses the drawable's bitmap at its own pixel size, which is what the scale in updateShader
      // is based on.
      return ((BitmapDrawable) drawable).getBitmap();
    }

    // 获取Bitmap的宽高，适合一般的Drawable
    int iw = drawable.getIntrinsicWidth();
    int ih = drawable.getIntrinsicHeight();
    // 构建一个Bitmap，属性为ARGB_8888，会包含丰富的色彩
    Bitmap bitmap = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
    // 创建画布，将图片绘制到bitmap上
    Canvas canvas = new Canvas(bitmap);
    // This changes the drawable's own bounds as a side effect.
    drawable.setBounds(0, 0, iw, ih);
    drawable.draw(canvas);
    return bitmap;
  }

  private int dpToPx(int dp) {
    // At a density of 2.0, 10dp gives 20 pixels; the result is truncated.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
  }
}
