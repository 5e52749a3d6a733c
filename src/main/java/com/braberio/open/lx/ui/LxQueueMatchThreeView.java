/*
 * A 6×6 match-three board drawn directly on a canvas, played by tapping two neighbouring cells or
 * by swiping from one cell toward a neighbour. Each draw pass in onDraw computes the layout fields
 * (cellSize, boardLeft, boardTop), and touch handling reads them to map coordinates to cells, so
 * touches before the first draw are ignored. Every move goes through attemptSwap. It swaps, scans
 * the whole board with findMatches, and swaps back if nothing matched. Otherwise it starts the
 * celebration animation and cascades through resolveMatches, then reports the new score to the
 * listener. Tones are created lazily and released, together with the animator and pending sound
 * callbacks, when the view detaches.
 */
package com.braberio.open.lx.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public final class LxQueueMatchThreeView extends View {
  /**
   * Receives the running total after resetGame, when a listener is registered, and after each
   * successful move has fully cascaded.
   */
  public interface OnScoreChangedListener {
    void onScoreChanged(int score);
  }

  private static final int SIZE = 6;
  private static final int TYPES = 6;
  /**
   * Each cell holds a type index 0..TYPES-1, which selects its colour, symbol and cover bitmap;
   * sets elsewhere key a cell as row * SIZE + col.
   */
  private final int[][] board = new int[SIZE][SIZE];
  private final Random random = new Random();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private final Rect bitmapSource = new Rect();
  private final Path clipPath = new Path();
  private final Bitmap[] coverBitmaps = new Bitmap[TYPES];
  private final Handler soundHandler = new Handler(Looper.getMainLooper());
  private final int[] colors;
  private final String[] symbols;
  private final int touchSlop;
  /**
   * Positions of the cells cleared by the last successful swap. They are replaced on the next
   * match, not removed; once celebrationProgress reaches 1 their outline is drawn with zero alpha.
   */
  private final Set<Integer> glowingCells = new HashSet<>();
  private ValueAnimator celebrationAnimator;
  private ToneGenerator toneGenerator;
  private int score;
  /**
   * -1 in both fields means no cell is selected for tap-to-swap.
   */
  private int selectedRow = -1;
  private int selectedCol = -1;
  /**
   * Cell under the last ACTION_DOWN, or -1 after resetTouchTracking; swipe distance is measured
   * from touchDownX/touchDownY.
   */
  private int touchDownRow = -1;
  private int touchDownCol = -1;
  private float touchDownX;
  private float touchDownY;
  /**
   * Set once a swipe has fired, so one gesture swaps at most once and its ACTION_UP is not treated
   * as a tap.
   */
  private boolean swipeHandled;
  private boolean headerVisible = true;
  /**
   * Written on every onDraw and read by onTouchEvent, so it stays 0 until the view has drawn once.
   */
  private float cellSize;
  private float boardLeft;
  private float boardTop;
  /**
   * 0 means no celebration has run; values strictly between 0 and 1 make onDraw draw the banner
   * and dots.
   */
  private float celebrationProgress;
  /**
   * Points for the first match set only; points from cascades are added to score but not shown
   * here.
   */
  private int lastMatchPoints;
  private OnScoreChangedListener onScoreChangedListener;

  public LxQueueMatchThreeView(Context context) {
    this(context, null);
  }

  public LxQueueMatchThreeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    colors = new int[] {
      0xff8d6bf1,
      0xff3e9cf0,
      0xff55c85b,
      0xffffb33f,
      0xff19bbaf,
      0xffef4f7b
    };
    // Indexed by tile type in parallel with colors, so both arrays need exactly TYPES entries.
    symbols = new String[] { "\u2605", "\u25cf", "\u2665\ufe0e", "\u25b2", "\u25c6", "\u25a0" };
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    setClickable(true);
    setFocusable(true);
    setContentDescription("\u6392\u961f\u6d88\u9664\u5c0f\u6e38\u620f\uff0c\u70b9\u51fb\u6216\u6ed1\u52a8\u76f8\u90bb\u65b9\u5757\u5b8c\u6210\u4e09\u8fde\u6d88\u9664");
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    // No listener exists yet at construction, so the notify inside resetGame reaches no one.
    resetGame();
  }

  /**
   * Fills the board row by row and only ever looks left and up, which are the cells already
   * filled. A new board therefore never starts with a horizontal or vertical triple. It does not
   * stop a running celebration or clear glowingCells.
   */
  public void resetGame() {
    score = 0;
    selectedRow = -1;
    selectedCol = -1;
    for (int row = 0; row < SIZE; row++) {
      for (int col = 0; col < SIZE; col++) {
        int value;
        // Example: if board[2][0] and board[2][1] are both 3, a roll of 3 for board[2][2] is
        // discarded and drawn again.
        do {
          value = random.nextInt(TYPES);
        } while (
          (col >= 2 && board[row][col - 1] == value && board[row][col - 2] == value)
            || (row >= 2 && board[row - 1][col] == value && board[row - 2][col] == value)
        );
        board[row][col] = value;
      }
    }
    notifyScoreChanged();
    invalidate();
  }

  public void setHeaderVisible(boolean visible) {
    headerVisible = visible;
    invalidate();
  }

  public void setOnScoreChangedListener(OnScoreChangedListener listener) {
    onScoreChangedListener = listener;
    // Fires at once so a newly attached listener learns the current score without waiting for a
    // move.
    notifyScoreChanged();
  }

  public void setCoverBitmap(int type, Bitmap bitmap) {
    // Out-of-range types and null or recycled bitmaps are ignored, which leaves any earlier cover
    // for that type in place.
    if (type < 0 || type >= TYPES || bitmap == null || bitmap.isRecycled()) {
      return;
    }
    coverBitmaps[type] = bitmap;
    invalidate();
  }

  public void clearCoverBitmaps() {
    for (int i = 0; i < coverBitmaps.length; i++) {
      coverBitmaps[i] = null;
    }
    invalidate();
  }

  private void notifyScoreChanged() {
    if (onScoreChangedListener != null) {
      onScoreChangedListener.onScoreChanged(score);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float density = getResources().getDisplayMetrics().density;
    paint.setColor(0xfa12324a);
    canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 18 * density, 18 * density, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(density);
    paint.setColor(0xaa4af1d6);
    canvas.drawRoundRect(density, density, getWidth() - density, getHeight() - density, 18 * density, 18 * density, paint);
    paint.setStyle(Paint.Style.FILL);

    if (headerVisible) {
      textPaint.setTextSize(14 * density);
      textPaint.setColor(0xffffffff);
      canvas.drawText("\u6392\u961f\u6d88\u9664 \u00b7 \u65e0\u9650\u7545\u73a9", 18 * density, 28 * density, textPaint);
      textPaint.setTextSize(11 * density);
      textPaint.setColor(0xff7febdd);
      String scoreText = "\u5f97\u5206 " + score;
      canvas.drawText(scoreText, getWidth() - textPaint.measureText(scoreText) - 18 * density, 27 * density, textPaint);
    }

    float padding = 14 * density;
    float topStart = (headerVisible ? 38 : 8) * density;
    // Cells are square and sized by the tighter axis. Example: width 360, height 400, density 2
    // gives padding 28 and topStart 76. Width allows (360-56)/6 = 50.67 and height allows
    // (400-76-28)/6 = 49.33, so cellSize = 49.33. That gives boardLeft = (360-296)/2 = 32 and
    // boardTop = 76 + (324-296)/2 = 90.
    cellSize = Math.min((getWidth() - padding * 2) / SIZE, (getHeight() - topStart - padding) / SIZE);
    boardLeft = (getWidth() - cellSize * SIZE) / 2f;
    boardTop = topStart + Math.max(0f, (getHeight() - topStart - cellSize * SIZE) / 2f);
    // The gap around each tile is 10% of the cell but never less than 2dp.
    float cellInset = Math.max(2f * density, cellSize * 0.1f);
    for (int row = 0; row < SIZE; row++) {
      for (int col = 0; col < SIZE; col++) {
        float left = boardLeft + col * cellSize + cellInset;
        float top = boardTop + row * cellSize + cellInset;
        rect.set(left, top, left + cellSize - cellInset * 2f, top + cellSize - cellInset * 2f);
        int type = board[row][col];
        Bitmap cover = coverBitmaps[type];
        // A cover bitmap replaces the coloured tile and symbol for that type; a recycled one falls
        // back to the plain tile.
        if (cover != null && !cover.isRecycled()) {
          drawCoverTile(canvas, cover, rect, cellSize * 0.22f);
        } else {
          paint.setColor(colors[type]);
          canvas.drawRoundRect(rect, cellSize * 0.24f, cellSize * 0.24f, paint);
          textPaint.setColor(0xffffffff);
          textPaint.setTextAlign(Paint.Align.CENTER);
          textPaint.setTextSize(cellSize * 0.46f);
          Paint.FontMetrics metrics = textPaint.getFontMetrics();
          // Ascent is negative, so subtracting half of ascent + descent from the centre puts the
          // glyph's visual middle on the tile's centre line.
          float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2f;
          canvas.drawText(symbols[type], rect.centerX(), baseline, textPaint);
        }
        if (glowingCells.contains(row * SIZE + col)) {
          // As progress runs to 1, the glow stroke shrinks from 7dp to 2dp and its alpha falls
          // from 230 to 0.
          float pulse = Math.max(0f, 1f - celebrationProgress);
          paint.setStyle(Paint.Style.STROKE);
          paint.setStrokeWidth((2f + 5f * pulse) * density);
          paint.setColor(Color.argb((int) (230 * pulse), 95, 255, 224));
          canvas.drawRoundRect(rect, cellSize * 0.24f, cellSize * 0.24f, paint);
          paint.setStyle(Paint.Style.FILL);
        }
        paint.setStyle(Paint.Style.STROKE);
        // The selected cell gets a 3dp bright border, while all other cells get a thin translucent
        // one.
        paint.setStrokeWidth(row == selectedRow && col == selectedCol ? 3 * density : density);
        paint.setColor(row == selectedRow && col == selectedCol ? 0xff65ffe1 : 0xaaffffff);
        canvas.drawRoundRect(rect, cellSize * 0.24f, cellSize * 0.24f, paint);
        paint.setStyle(Paint.Style.FILL);
      }
    }
    if (celebrationProgress > 0f && celebrationProgress < 1f) {
      drawCelebration(canvas, density);
    }
    // Tile symbols and the celebration banner set CENTER alignment, so it is reset here for the
    // header's left-anchored drawText on the next frame.
    textPaint.setTextAlign(Paint.Align.LEFT);
  }

  /**
   * Center-crops the bitmap to the frame's aspect ratio. Example: a 200×100 bitmap in a square
   * frame has sourceRatio 2 > 1, so crop = 100 and left = 50, giving a source rect of
   * (50,0,150,100).
   */
  private void drawCoverTile(Canvas canvas, Bitmap bitmap, RectF frame, float radius) {
    float sourceRatio = bitmap.getWidth() / (float) bitmap.getHeight();
    float targetRatio = frame.width() / frame.height();
    if (sourceRatio > targetRatio) {
      int crop = Math.max(1, Math.round(bitmap.getHeight() * targetRatio));
      int left = Math.max(0, (bitmap.getWidth() - crop) / 2);
      bitmapSource.set(left, 0, Math.min(bitmap.getWidth(), left + crop), bitmap.getHeight());
    } else {
      int crop = Math.max(1, Math.round(bitmap.getWidth() / targetRatio));
      int top = Math.max(0, (bitmap.getHeight() - crop) / 2);
      bitmapSource.set(0, top, bitmap.getWidth(), Math.min(bitmap.getHeight(), top + crop));
    }
    clipPath.reset();
    clipPath.addRoundRect(frame, radius, radius, Path.Direction.CW);
    // The rounded clip is saved and restored so it does not carry over to the next cell's border
    // or to later tiles.
    int save = canvas.save();
    canvas.clipPath(clipPath);
    // The shared paint still carries the previous border's alpha, so it is forced opaque or the
    // bitmap would draw semi-transparent.
    paint.setAlpha(255);
    canvas.drawBitmap(bitmap, bitmapSource, frame, paint);
    paint.setColor(0x24ffffff);
    canvas.drawRect(frame, paint);
    canvas.restoreToCount(save);
  }

  /**
   * Draws a banner that rises 10dp and fades out, plus eight dots spreading on a flattened ellipse
   * around it.
   */
  private void drawCelebration(Canvas canvas, float density) {
    float alpha = 1f - celebrationProgress;
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(17 * density);
    textPaint.setColor(Color.argb((int) (255 * alpha), 115, 255, 222));
    // The banner starts 5dp above the board but is never placed higher than 25dp from the view's
    // top.
    float textY = Math.max(25 * density, boardTop - 5 * density - celebrationProgress * 10 * density);
    canvas.drawText("\u592a\u68d2\u4e86  +" + lastMatchPoints, getWidth() / 2f, textY, textPaint);
    paint.setColor(Color.argb((int) (180 * alpha), 115, 255, 222));
    for (int i = 0; i < 8; i++) {
      double angle = Math.PI * 2 * i / 8;
      float radius = (14 + celebrationProgress * 25) * density;
      float x = getWidth() / 2f + (float) Math.cos(angle) * radius;
      float y = textY - 8 * density + (float) Math.sin(angle) * radius * 0.45f;
      // Dot radius shrinks from 2.5dp to 1.5dp over the animation.
      canvas.drawCircle(x, y, (2.5f - celebrationProgress) * density, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // With no layout yet, cells cannot be resolved, but the event is still consumed.
    if (cellSize <= 0) {
      return true;
    }
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      touchDownX = event.getX();
      touchDownY = event.getY();
      touchDownCol = columnAt(touchDownX);
      touchDownRow = rowAt(touchDownY);
      swipeHandled = false;
      if (getParent() != null) {
        // Keeps scrolling parents from intercepting the gesture, so horizontal and vertical swipes
        // reach the board.
        getParent().requestDisallowInterceptTouchEvent(true);
      }
      return true;
    }
    if (action == MotionEvent.ACTION_MOVE) {
      if (swipeHandled || !isValidCell(touchDownRow, touchDownCol)) {
        return true;
      }
      float deltaX = event.getX() - touchDownX;
      float deltaY = event.getY() - touchDownY;
      // Example: touchSlop 16 and cellSize 100 give a threshold of max(16, 22) = 22 pixels.
      float threshold = Math.max(touchSlop, cellSize * 0.22f);
      if (Math.max(Math.abs(deltaX), Math.abs(deltaY)) >= threshold) {
        int targetRow = touchDownRow;
        int targetCol = touchDownCol;
        // The dominant axis picks the neighbour; equal deltas count as vertical.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
          targetCol += deltaX > 0 ? 1 : -1;
        } else {
          targetRow += deltaY > 0 ? 1 : -1;
        }
        swipeHandled = true;
        if (isValidCell(targetRow, targetCol)) {
          attemptSwap(touchDownRow, touchDownCol, targetRow, targetCol);
        } else {
          // A swipe pointing off the board swaps nothing and plays the rejection tone.
          playInvalidMoveSound();
        }
        // Any swipe, successful or not, clears a pending tap selection.
        selectedRow = -1;
        selectedCol = -1;
        performClick();
        invalidate();
      }
      return true;
    }
    if (action == MotionEvent.ACTION_CANCEL) {
      resetTouchTracking();
      return true;
    }
    // Other actions, such as extra pointers, are consumed without effect.
    if (action != MotionEvent.ACTION_UP) {
      return true;
    }
    if (swipeHandled) {
      resetTouchTracking();
      return true;
    }
    int col = columnAt(event.getX());
    int row = rowAt(event.getY());
    // A tap outside the grid clears the selection.
    if (row < 0 || row >= SIZE || col < 0 || col >= SIZE) {
      selectedRow = -1;
      selectedCol = -1;
      resetTouchTracking();
      invalidate();
      return true;
    }
    if (selectedRow < 0) {
      selectedRow = row;
      selectedCol = col;
      playSelectionSound();
      resetTouchTracking();
      invalidate();
      return true;
    }
    // Only an orthogonal neighbour (Manhattan distance 1) swaps. Example: with (2,2) selected,
    // tapping (2,3) swaps, while tapping (3,3) or (2,2) again just selects the tapped cell.
    if (Math.abs(selectedRow - row) + Math.abs(selectedCol - col) != 1) {
      selectedRow = row;
      selectedCol = col;
      playSelectionSound();
      resetTouchTracking();
      invalidate();
      return true;
    }
    attemptSwap(selectedRow, selectedCol, row, col);
    selectedRow = -1;
    selectedCol = -1;
    resetTouchTracking();
    performClick();
    invalidate();
    return true;
  }

  /**
   * Between moves the board holds no triples, because resetGame avoids them and resolveMatches
   * runs until none remain. So any match found here must involve a swapped cell.
   */
  private void attemptSwap(int firstRow, int firstCol, int secondRow, int secondCol) {
    swap(firstRow, firstCol, secondRow, secondCol);
    Set<Integer> matches = findMatches();
    if (matches.isEmpty()) {
      swap(firstRow, firstCol, secondRow, secondCol);
      playInvalidMoveSound();
    } else {
      // Glow marks cell positions, so after resolveMatches those positions show the tiles that
      // fell into them.
      celebrate(matches);
      resolveMatches(matches);
      notifyScoreChanged();
    }
  }

  private int columnAt(float x) {
    // floor rather than an int cast, so points just left of or above the board map to -1 instead
    // of 0.
    return (int) Math.floor((x - boardLeft) / cellSize);
  }

  private int rowAt(float y) {
    return (int) Math.floor((y - boardTop) / cellSize);
  }

  private boolean isValidCell(int row, int col) {
    return row >= 0 && row < SIZE && col >= 0 && col < SIZE;
  }

  private void resetTouchTracking() {
    touchDownRow = -1;
    touchDownCol = -1;
    swipeHandled = false;
  }

  /**
   * Starting a new celebration cancels any one still running, and the new animator takes over
   * celebrationProgress.
   */
  private void celebrate(Set<Integer> matches) {
    glowingCells.clear();
    glowingCells.addAll(matches);
    lastMatchPoints = matches.size() * 10;
    // A nonzero start makes onDraw show the celebration even before the animator's first frame.
    celebrationProgress = 0.01f;
    if (celebrationAnimator != null) {
      celebrationAnimator.cancel();
    }
    celebrationAnimator = ValueAnimator.ofFloat(0.01f, 1f);
    celebrationAnimator.setDuration(650);
    celebrationAnimator.addUpdateListener(animation -> {
      celebrationProgress = ((Number) animation.getAnimatedValue()).floatValue();
      invalidate();
    });
    celebrationAnimator.start();
    performHapticFeedback(HapticFeedbackConstants.CONFIRM);
    playAchievementSound();
  }

  private void playInvalidMoveSound() {
    // A null generator means creation failed, and the sound is silently skipped.
    ToneGenerator generator = getToneGenerator();
    if (generator != null) {
      generator.startTone(ToneGenerator.TONE_PROP_NACK, 80);
    }
  }

  private void playSelectionSound() {
    ToneGenerator generator = getToneGenerator();
    if (generator != null) {
      generator.startTone(ToneGenerator.TONE_PROP_BEEP, 45);
    }
  }

  private void playAchievementSound() {
    ToneGenerator generator = getToneGenerator();
    if (generator == null) {
      return;
    }
    generator.startTone(ToneGenerator.TONE_PROP_ACK, 110);
    soundHandler.postDelayed(() -> {
      // Reads the field when the delayed task runs, so a generator released on detach is not used.
      ToneGenerator current = toneGenerator;
      if (current != null) {
        current.startTone(93, 180);
      }
    }, 125);
  }

  /**
   * Created on first use; if construction throws, the field stays null and the next call tries
   * again.
   */
  private ToneGenerator getToneGenerator() {
    if (toneGenerator == null) {
      try {
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 62);
      } catch (RuntimeException ignored) {
        toneGenerator = null;
      }
    }
    return toneGenerator;
  }

  @Override
  public boolean performClick() {
    super.performClick();
    return true;
  }

  private void swap(int firstRow, int firstCol, int secondRow, int secondCol) {
    int value = board[firstRow][firstCol];
    board[firstRow][firstCol] = board[secondRow][secondCol];
    board[secondRow][secondCol] = value;
  }

  /**
   * Scans rows, then columns, extending each run beyond three and jumping to its end. The Set
   * stores cells shared by a row run and a column run only once. Example: row types 1,1,1,1,2,3
   * add columns 0..3 and resume scanning at column 4.
   */
  private Set<Integer> findMatches() {
    Set<Integer> matches = new HashSet<>();
    for (int row = 0; row < SIZE; row++) {
      for (int col = 0; col <= SIZE - 3; col++) {
        int value = board[row][col];
        if (value == board[row][col + 1] && value == board[row][col + 2]) {
          int end = col + 3;
          while (end < SIZE && board[row][end] == value) {
            end++;
          }
          for (int i = col; i < end; i++) {
            matches.add(row * SIZE + i);
          }
          col = end - 1;
        }
      }
    }
    for (int col = 0; col < SIZE; col++) {
      for (int row = 0; row <= SIZE - 3; row++) {
        int value = board[row][col];
        if (value == board[row + 1][col] && value == board[row + 2][col]) {
          int end = row + 3;
          while (end < SIZE && board[end][col] == value) {
            end++;
          }
          for (int i = row; i < end; i++) {
            matches.add(i * SIZE + col);
          }
          row = end - 1;
        }
      }
    }
    return matches;
  }

  /**
   * Each round adds 10 points per cleared cell, compacts survivors downward in each column while
   * keeping their order, and fills the top with random types. Random refills can form new triples,
   * so it repeats until none remain. Example: clearing rows 3 and 4 keeps row 5, moves rows 2,1,0
   * to 4,3,2, and refills rows 1 and 0.
   */
  private void resolveMatches(Set<Integer> initialMatches) {
    Set<Integer> matches = initialMatches;
    while (!matches.isEmpty()) {
      score += matches.size() * 10;
      for (int col = 0; col < SIZE; col++) {
        int target = SIZE - 1;
        for (int row = SIZE - 1; row >= 0; row--) {
          if (!matches.contains(row * SIZE + col)) {
            board[target--][col] = board[row][col];
          }
        }
        while (target >= 0) {
          board[target--][col] = random.nextInt(TYPES);
        }
      }
      matches = findMatches();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops the animator, drops any pending second tone, and releases the tone generator; a later
    // sound would create a new one.
    if (celebrationAnimator != null) {
      celebrationAnimator.cancel();
      celebrationAnimator = null;
    }
    soundHandler.removeCallbacksAndMessages(null);
    if (toneGenerator != null) {
      toneGenerator.release();
      toneGenerator = null;
    }
    super.onDetachedFromWindow();
  }
}
