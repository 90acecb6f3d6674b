package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.widget.MathUtils;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Draws a host view with a circular reveal area. The strategy is picked once from the API level
 * when the class loads.
 */
public class CircularRevealHelper {

  public static final int STRATEGY_CLIP_PATH = 1;
  public static final int STRATEGY_LAYER = 2;
  public static final int STRATEGY_SOFTWARE = 0;

  @Retention(RetentionPolicy.SOURCE)
  public @interface Strategy {
  }

  private static final boolean DEBUG = false;

  /**
   * Public and non-final, so it can be changed after load. The cache methods and draw all read the
   * current value.
   */
  public static int STRATEGY;

  static {
    // API 21 and up draw content unclipped, API 18 to 20 clip with a path, and older devices paint
    // a cached bitmap through a shader.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      STRATEGY = STRATEGY_LAYER;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      STRATEGY = STRATEGY_CLIP_PATH;
    } else {
      STRATEGY = STRATEGY_SOFTWARE;
    }
  }

  /** Host view abstraction of {@link CircularRevealHelper} functionalities. */
  interface RevealDelegate {

    /** Draws your content. */
    void drawContent(Canvas canvas);

    /** Returns {@code true} if your content is opaque. */
    boolean isOpaqueBase();
  }

  private final RevealDelegate delegate;
  private final View view;
  private final Paint bitmapPaint;
  private final Paint overlayPaint;
  @Nullable private CircularReveal.RevealInfo revealInfo;
  private final Path revealPath;
  @Nullable private Drawable revealDrawable;

  private Paint strokePaint;
  private boolean isCacheReady;
  private boolean isBuildingCache;

  public CircularRevealHelper(RevealDelegate delegate) {
    this.delegate = delegate;
    // The delegate must itself be a View, or this cast throws ClassCastException.
    this.view = (View) delegate;

    // Clears the skip-draw flag so the view's draw pass runs even with no background, which lets
    // the overlay and reveal drawable appear.
    view.setWillNotDraw(false);

    revealPath = new Path();

    bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Transparent by default, so no overlay is drawn until a colour with non-zero alpha is set.
    overlayPaint.setColor(Color.TRANSPARENT);
  }

  /** Builds internal caches to prepare for the reveal animation. Supports software strategy. */
  public void buildCache() {
    if (STRATEGY == STRATEGY_SOFTWARE) {
      // While this flag is set, the overlay and reveal drawable are skipped, which keeps them out
      // of the cached bitmap.
      isBuildingCache = true;
      isCacheReady = false;
      view.buildDrawingCache();
      Bitmap bitmap = view.getDrawingCache();
      // Falls back to a fresh ARGB_8888 bitmap when the drawing cache is unavailable. A zero-sized
      // view gets none, and the shader keeps any earlier bitmap.
      if (bitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
        bitmap =
            Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
      }
      if (bitmap != null) {
        bitmapPaint.setShader(
            new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      }
      isBuildingCache = false;
      // The cache is marked ready even when no bitmap could be made.
      isCacheReady = true;
    }
  }

  /** Destroys internal caches. */
  public void destroyCache() {
    if (STRATEGY == STRATEGY_SOFTWARE) {
      isCacheReady = false;
      view.destroyDrawingCache();
      bitmapPaint.setShader(null);
      view.invalidate();
    }
  }

  /**
   * Sets current reveal information in order to clip out a circular area, useful for showing some
   * content exposed by a circular reveal animation.
   *
   * @param revealInfo the current reveal information, {@code null} to render the whole view.
   */
  public void setRevealInfo(@Nullable CircularReveal.RevealInfo revealInfo) {
    if (revealInfo == null) {
      this.revealInfo = null;
    } else {
      if (this.revealInfo == null) {
        this.revealInfo = new CircularReveal.RevealInfo(revealInfo);
      } else {
        this.revealInfo.set(revealInfo);
      }
      // A radius that already covers the whole view is stored as invalid.
      if (MathUtils.geq(
          revealInfo.radius, getMaxRadius(revealInfo), 1e-4f)) {
        // A radius that already covers the whole view is swapped for the marker. On a 300×400 view
        // centred at a corner, a radius of 500 is stored this way.
        this.revealInfo.radius = Float.MAX_VALUE;
      }
    }
    // Runs on every call, including null, so the path and the screen always match the stored info.
    updateRevealPath();
  }

  /**
   * Returns a copy object the current reveal information, null means is uses without an area to
   * reveal.
   */
  @Nullable
  public CircularReveal.RevealInfo getRevealInfo() {
    if (revealInfo == null) {
      return null;
    }
    CircularReveal.RevealInfo result = new CircularReveal.RevealInfo(revealInfo);
    // A stored marker radius is replaced by the current covering radius in the returned object.
    if (result.isInvalid()) {
      result.radius = getMaxRadius(result);
    }
    return result;
  }

  /** Sets an overlay to add a semi transparent color or alpha over the clipped area. */
  public void setOverlayColor(@ColorInt int color) {
    overlayPaint.setColor(color);
    view.invalidate();
  }

  /** Returns the current overlay color */
  @ColorInt
  public int getOverlayColor() {
    return overlayPaint.getColor();
  }

  /** Returns the reveal {@link Drawable} to draw on the reveal animation. */
  @Nullable
  public Drawable getRevealDrawable() {
    return revealDrawable;
  }

  /**
   * Sets the {@link Drawable} to draw on the reveal animation. The drawable will be at the center
   * of the reveal radius. A {@code null} means no extra drawable is set.
   *
   * @param drawable the drawable to set, {@code null} means just the reveal circle is drawn, no
   *     drawable.
   */
  public void setRevealDrawable(@Nullable Drawable drawable) {
    this.revealDrawable = drawable;
    view.invalidate();
  }

  /** Updates the reveal path if the clip path strategy is being used. */
  private void updateRevealPath() {
    if (STRATEGY == STRATEGY_CLIP_PATH) {
      // rewind clears the path but keeps its storage. With null info the path stays empty.
      revealPath.rewind();

      if (revealInfo != null) {
        // Only the clip-path strategy reads this path. The other strategies use revealInfo
        // directly.
        revealPath.addCircle(revealInfo.x, revealInfo.y, revealInfo.radius, Path.Direction.CW);
      }
    }
    view.invalidate();
  }

  /**
   * Returns the max distance between a give reveal center and the view. This is the max radius
   * required to reveal the whole view from a given center.
   */
  private float getMaxRadius(CircularReveal.RevealInfo info) {
    // Distance from the centre to the farthest point of the view, e.g. 500 from a corner of a
    // 300×400 view.
    return MathUtils.distanceToFurthestCorner(
        info.x, info.y, 0, 0, view.getWidth(), view.getHeight());
  }

  /**
   * Draws the content of the host view, clipping or drawing a circular bitmap with a non
   * transparent overlay in the reveal area, depending on the reveal strategy.
   */
  public void draw(Canvas canvas) {
    if (hasRevealArea()) {
      switch (STRATEGY) {
        case STRATEGY_LAYER:
          // The layer strategy draws the whole content here, and the overlay covers the full view.
          delegate.drawContent(canvas);
          if (shouldDrawOverlay()) {
            canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
          }
          break;
        case STRATEGY_CLIP_PATH:
          // save and restoreToCount bound the clip, so the reveal drawable and later drawing are
          // not clipped.
          int restoreCount = canvas.save();
          canvas.clipPath(revealPath);
          delegate.drawContent(canvas);
          if (shouldDrawOverlay()) {
            canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
          }
          canvas.restoreToCount(restoreCount);
          break;
        case STRATEGY_SOFTWARE:
          // The software strategy never draws live content. It paints the cached bitmap inside the
          // circle, and the bitmap lines up with the view through the shader's origin.
          canvas.drawCircle(revealInfo.x, revealInfo.y, revealInfo.radius, bitmapPaint);
          if (shouldDrawOverlay()) {
            canvas.drawCircle(revealInfo.x, revealInfo.y, revealInfo.radius, overlayPaint);
          }
          break;
        default:
          throw new IllegalStateException("Unsupported strategy " + STRATEGY);
      }
    } else {
      // With no reveal area, the full content is drawn with the overlay over the whole view.
      delegate.drawContent(canvas);
      if (shouldDrawOverlay()) {
        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
      }
    }

    // Drawn last so it sits above both the content and the overlay.
    drawRevealDrawable(canvas);
  }

  /** Draws the provided reveal {@link Drawable} if it was set. */
  private void drawRevealDrawable(Canvas canvas) {
    if (shouldDrawRevealDrawable()) {
      Rect bounds = revealDrawable.getBounds();
      // Centres the drawable on the reveal centre. Bounds of 40×20 at centre (100, 50) translate
      // by (80, 40).
      float transX = revealInfo.x - (bounds.width() / 2f);
      float transY = revealInfo.y - (bounds.height() / 2f);
      canvas.translate(transX, transY);
      revealDrawable.draw(canvas);
      // Undoes the translate so the canvas is left as it was found.
      canvas.translate(-transX, -transY);
    }
  }

  public boolean isOpaque() {
    // Not opaque while a reveal area exists, because parts outside the circle stay uncovered.
    return delegate.isOpaqueBase() && !hasRevealArea();
  }

  private boolean hasRevealArea() {
    boolean isRevealInvalid = revealInfo == null || revealInfo.isInvalid();
    if (STRATEGY == STRATEGY_SOFTWARE) {
      // The software strategy needs the cache. Before buildCache runs, the whole view is drawn.
      return !isRevealInvalid && isCacheReady;
    }
    return !isRevealInvalid;
  }

  private boolean shouldDrawOverlay() {
    // Skipped while the cache is being built, and whenever the overlay colour has zero alpha.
    return !isBuildingCache && Color.alpha(overlayPaint.getColor()) != 0;
  }

  private boolean shouldDrawRevealDrawable() {
    return !isBuildingCache && revealDrawable != null && revealInfo != null;
  }

  private void drawWithStrokes(Canvas canvas) {
    delegate.drawContent(canvas);
    if (shouldDrawOverlay()) {
      canvas.drawCircle(revealInfo.x, revealInfo.y, revealInfo.radius, overlayPaint);
    }
    if (hasRevealArea()) {
      drawStroke(canvas, Color.BLACK, 10f);
      drawStroke(canvas, Color.RED, 5f);
    }

    drawRevealDrawable(canvas);
  }

  private void drawStroke(Canvas canvas, int color, float width) {
    strokePaint.setColor(color);
    strokePaint.setStrokeWidth(width);
    canvas.drawCircle(
        revealInfo.x, revealInfo.y, revealInfo.radius - width / 2f, strokePaint);
  }
}
