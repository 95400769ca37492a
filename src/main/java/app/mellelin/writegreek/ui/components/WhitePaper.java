/*
 * A square drawing surface that lets the user trace a letter one stroke at a time and checks each
 * stroke against reference shapes. setData resolves each letter path's dataString to a string
 * resource, scaled by the factor onMeasure computes, and builds an outline and a centre line
 * (median) for every stroke. A touch gesture builds a bezier path and must pass three checks:
 * every point lies near the current outline, the drawn length is close to the median length, and
 * resampled drawn and median nodes can be paired. A passing stroke is animated from the drawn
 * shape to the median shape, and then the outline fades in. PaperState decides what onDraw paints
 * and which touches are accepted, and the listener objects handed this view take part in advancing
 * it after the animations.
 */
package app.mellelin.writegreek.ui.components;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import b.v.u;
import b.w.b.a_2;

import app.alignment.AlignmentResult;
import app.alignment.PathMorphEvaluator;
import app.data.dao.LetterPath;
import app.data.dao.LetterWithPaths;
import app.ui.animation.PaperFadeListener;
import app.ui.animation.PaperInvalidateListener;
import app.ui.animation.PaperStateListener;
import app.ui.animation.PaperStrokeListener;
import app.ui.animation.WhitePaperUpdateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * Every field is public, and the animation listener objects created in onTouchEvent are given this
 * view.
 */
public class WhitePaper extends View {
    public Context context;

    /**
     * Reference coordinate space for the resource data; scale = canvasSize / 1024, so a 1080-pixel
     * square gives a scale of about 1.0547.
     */
    public float referenceSize = 1024.0f;
    public int canvasSize;
    public float scale;
    /**
     * Set to the number of letter paths in setData, even when some of their resources fail to
     * load.
     */
    public int pointCount;
    /**
     * One-based index of the stroke being practised. Strokes before it are painted as completed,
     * and the lookups below read index currentIndex - 1. Nothing in this file increases it.
     */
    public int currentIndex;

    // morphing animation
    public ValueAnimator morphAnimator;
    /**
     * Milliseconds for the drawn-to-median morph; the 250 ms fade starts only after it ends, so a
     * passing stroke animates for 750 ms in total.
     */
    public long morphDuration = 500;


    /**
     * TRAIN shows every guide stroke and the running dot. TEST shows only the current guide, and
     * only once testStrokeShown is set, and it uses a wider hit box and a looser length tolerance.
     */
    public enum PlayingMode {TRAIN, TEST}

    public PlayingMode playingMode;

    /**
     * Chooses the segment type appended on ACTION_MOVE.
     */
    public enum BezierMode {QUAD, CUBIC}

    public BezierMode bezierMode;

    // paper observable
    public class PaperObservable extends Observable {
        /**
         * java.util.Observable only notifies observers when its changed flag is set, so both
         * overrides set it first; without this every call would be silently dropped.
         */
        @Override
        public void notifyObservers() {
            setChanged();
            super.notifyObservers();
        }

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    }

    /**
     * Receives the string "measured" at the end of each onMeasure pass.
     */
    public PaperObservable notifier;

    // greek char structure
    public LetterWithPaths data;
    /**
     * Outlines in resource order, one per letter path whose string resource resolved; indexed by
     * currentIndex - 1 for guide and completed painting.
     */
    public ArrayList<a_2> strokePaths;
    /**
     * Centre lines used for the running dot and the length check; entries whose data failed to
     * load are skipped, so this list can be shorter than data.paths.
     */
    public ArrayList<a_2> medianPaths;
    /**
     * The user's accepted strokes plus the one in progress; ACTION_DOWN never lets it grow past
     * the number of letter paths.
     */
    public ArrayList<a_2> drawnPaths;
    /**
     * Painted only while drawState is Morphing; this file never writes to it after construction.
     */
    public a_2 morphPath;

    // morphing node points
    public ArrayList<b.w.b.b.a_2> morphFromPoints;
    /**
     * Resampled drawn positions (the morph's start); it must end up the same size as
     * morphFromPoints.
     */
    public ArrayList<b.w.b.b.a_2> morphToPoints;

    // nodes of the stroke being drawn
    public ArrayList<b.w.b.b.a_2> currentPoints;

    // drawing node points
    public float lastX;
    public float lastY;

    // bezier drawing node builder
    public b.w.b.b.b_2 drawingBuilder;
    public b.w.b.b.b_2 editorBuilder;

    // stroke width
    public float drawStrokeWidth = 20.0f;
    public float dashWidth = 2.0f;
    public float guideStrokeWidth = 40.0f;
    /**
     * Outlines shorter than this skip the hit test, and a drawn stroke and a median both under
     * this length count as matching whatever their ratio.
     */
    public float minPathLength = 40.0f;

    /**
     * In TEST mode this gates both the current guide and the restart of the running dot; setData
     * resets it to false and nothing in this file sets it to true.
     */
    public boolean testStrokeShown;

    // main paint
    public Paint drawPaint;

    // guide paint
    public Paint guidePaint;

    // completed stroke paint
    public Paint completedPaint;

    // fading stroke paint
    public Paint fadePaint;

    // runningdot paint
    public Paint runningDotPaint;
    /**
     * The dot is this 20-px-radius circle, stamped along the median by a PathDashPathEffect; it is
     * centred on the origin so that each stamp is centred on the path.
     */
    public Path dotPath;
    /**
     * Cached by animateRunningDot so the update listener can read the current median's length on
     * every frame.
     */
    public float medianLength;
    public ValueAnimator medianAnimator;

    // aux test boundary paint
    public Paint boundaryPaint;
    /**
     * Holds a 30-px circle around the last accepted point while moving and is reset on touch up.
     */
    public Path touchPath;

    // aux dash paint
    public Paint dashPaint;

    // aux path
    public Path centerVerticalPath;
    public Path diagonalPath;
    public Path centerHorizontalPath;
    public Path antiDiagonalPath;
    public Path topPath;
    public Path leftPath;
    public Path bottomPath;
    public Path rightPath;

    // running dot
    public boolean runningDotActive = false;

    // draw vaild
    public boolean strokeValid = true;

    // state machine

    public enum PaperEvent {
        TouchStart, TouchMove, TouchUp, Clean, Morphing, MorphingComplete, FadeLastCompletedStroke, FadeLastCompletedStrokeComplete, Complete
    }

    /**
     * Each constant maps an event to the next state, and any event not listed leaves the state
     * unchanged. From Pending, for example, a Clean stays Pending and a MorphingComplete is
     * ignored.
     */
    public enum PaperState {
        Pending() {
            public PaperState transition(PaperEvent event) {
                // A move also enters Drawing, so a gesture is treated as drawing even if its down
                // event was refused.
                if (event == PaperEvent.TouchStart || event == PaperEvent.TouchMove) {
                    return Drawing;
                } else if (event == PaperEvent.Morphing) {
                    return Morphing;
                } else if (event == PaperEvent.Complete) {
                    return Completed;
                } else {
                    return this;
                }
            }
        },
        Drawing() {
            public PaperState transition(PaperEvent event) {
                // Both a finished gesture and a rejected one return to Pending, where the next
                // stroke can begin.
                if (event == PaperEvent.TouchUp) {
                    return Pending;
                } else if (event == PaperEvent.Clean) {
                    return Pending;
                } else if (event == PaperEvent.Complete) {
                    return Completed;
                } else {
                    return this;
                }
            }
        },
        Morphing() {
            public PaperState transition(PaperEvent event) {
                // The fade may also be requested while the morph is still marked as running, which
                // moves straight to FadeLastCompleted.
                if (event == PaperEvent.MorphingComplete) {
                    return MorphingCompleted;
                } else if (event == PaperEvent.FadeLastCompletedStroke) {
                    return FadeLastCompleted;
                } else if (event == PaperEvent.Complete) {
                    return Completed;
                } else {
                    return this;
                }
            }
        },
        MorphingCompleted() {
            public PaperState transition(PaperEvent event) {
                if (event == PaperEvent.FadeLastCompletedStroke) {
                    return FadeLastCompleted;
                } else if (event == PaperEvent.Complete) {
                    return Completed;
                } else {
                    return this;
                }
            }
        },
        FadeLastCompleted() {
            public PaperState transition(PaperEvent event) {
                // The end of the fade is the only way back to Pending after a morph.
                if (event == PaperEvent.FadeLastCompletedStrokeComplete) {
                    return Pending;
                } else if (event == PaperEvent.Complete) {
                    return Completed;
                } else {
                    return this;
                }
            }
        },
        /**
         * Terminal: once here, every touch action is refused until setData puts the state back to
         * Pending.
         */
        Completed() {
            public PaperState transition(PaperEvent event) {
                return this;
            }
        };

        public abstract PaperState transition(PaperEvent event);
    }

    /**
     * Starts as Pending in both the constructor and setData.
     */
    public PaperState drawState;

    // debug
    public boolean showDebugPoints = false;
    /**
     * Filled by setData with every median node when showDebugPoints is set.
     */
    public ArrayList<b.w.b.b.a_2> debugPoints;

    /**
     * The size is not known yet, so the grid paths stay empty and scale stays 0 until onMeasure
     * runs. currentIndex starts at 1 so that the first stroke is current.
     */
    public WhitePaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // main stroke paths
        strokePaths = new ArrayList<>();
        medianPaths = new ArrayList<>();
        drawnPaths = new ArrayList<>();

        // node paths
        morphPath = new a_2();
        morphFromPoints = new ArrayList<>();
        morphToPoints = new ArrayList<>();
        currentPoints = new ArrayList<>();

        // drawing node builder
        drawingBuilder = new b.w.b.b.b_2();
        editorBuilder = new b.w.b.b.b_2();
        currentIndex = 1;

        // main drawing paint
        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setColor(Color.GREEN);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(drawStrokeWidth);

        // guide stroke paint
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setDither(true);
        guidePaint.setColor(Color.LTGRAY);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        guidePaint.setStrokeWidth(guideStrokeWidth);

        // completed paint
        completedPaint = new Paint();
        completedPaint.setAntiAlias(true);
        completedPaint.setDither(true);
        completedPaint.setColor(Color.DKGRAY);
        completedPaint.setStyle(Paint.Style.STROKE);
        completedPaint.setStrokeJoin(Paint.Join.ROUND);
        completedPaint.setStrokeCap(Paint.Cap.ROUND);
        completedPaint.setStrokeWidth(guideStrokeWidth);

        // fade paint
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        fadePaint.setDither(true);
        fadePaint.setColor(Color.DKGRAY);
        fadePaint.setStyle(Paint.Style.FILL);
        fadePaint.setStyle(Paint.Style.STROKE);
        fadePaint.setStrokeJoin(Paint.Join.ROUND);
        fadePaint.setStrokeCap(Paint.Cap.ROUND);
        fadePaint.setStrokeWidth(guideStrokeWidth);

        // running dot paint
        runningDotPaint = new Paint();
        runningDotPaint.setAntiAlias(true);
        runningDotPaint.setDither(true);
        runningDotPaint.setColor(Color.GRAY);
        runningDotPaint.setStyle(Paint.Style.STROKE);
        runningDotPaint.setStrokeJoin(Paint.Join.ROUND);
        runningDotPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 12-px ring around the 20-px-radius dot path.
        runningDotPaint.setStrokeWidth(12.0f);
        dotPath = new Path();
        dotPath.addCircle(0, 0, 20, Path.Direction.CW);

        // aux boundary
        boundaryPaint = new Paint();
        touchPath = new Path();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(Color.BLUE);
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setStrokeJoin(Paint.Join.MITER);
        boundaryPaint.setStrokeWidth(4f);

        // dash paint
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.LTGRAY);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes 10 px long with 10-px gaps, starting at phase 0.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        dashPaint.setStrokeWidth(dashWidth);
        centerVerticalPath = new Path();
        diagonalPath = new Path();
        centerHorizontalPath = new Path();
        antiDiagonalPath = new Path();
        topPath = new Path();
        bottomPath = new Path();
        leftPath = new Path();
        rightPath = new Path();

        // observable
        notifier = new PaperObservable();

        // init state
        drawState = PaperState.Pending;

        // playing mode
        playingMode = PlayingMode.TRAIN;

        // init bezier mode
        bezierMode = BezierMode.CUBIC;

        // debug
        debugPoints = new ArrayList<>();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are not consulted; the value taken from the measured size here is
        // replaced on the next line.
        canvasSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The side is the display's shorter dimension. On a 1080 × 2340 display, for example,
        // canvasSize is 1080 and scale is 1080 / 1024 ≈ 1.0547.
        canvasSize = Math.min(metrics.heightPixels, metrics.widthPixels);
        scale = canvasSize / referenceSize;

        // The grid segments are appended with moveTo and lineTo in canvas pixels, after the side
        // length is known.
        topPath.moveTo(0, 0);
        topPath.lineTo(canvasSize, 0);
        leftPath.moveTo(0, 0);
        leftPath.lineTo(0, canvasSize);
        bottomPath.moveTo(0, canvasSize);
        bottomPath.lineTo(canvasSize, canvasSize);
        rightPath.moveTo(canvasSize, canvasSize);
        rightPath.lineTo(canvasSize, 0);
        centerVerticalPath.moveTo(canvasSize / 2.0f, 0);
        centerVerticalPath.lineTo(canvasSize / 2.0f, canvasSize);
        diagonalPath.moveTo(0, 0);
        diagonalPath.lineTo(canvasSize, canvasSize);
        centerHorizontalPath.moveTo(0, canvasSize / 2.0f);
        centerHorizontalPath.lineTo(canvasSize, canvasSize / 2.0f);
        antiDiagonalPath.moveTo(canvasSize, 0);
        antiDiagonalPath.lineTo(0, canvasSize);

        // The view is always measured as a canvasSize square.
        setMeasuredDimension(canvasSize, canvasSize);
        // setData reads scale, so letter data loaded before the first measure pass is scaled by 0.
        notifier.notifyObservers("measured");
    }

    /**
     * Resets all per-letter state and returns to Pending with the first stroke current. It then
     * builds the outlines and the medians from the same dataString resource, parsed in two
     * different ways, and starts the running dot in TRAIN mode. The parse uses the scale in force
     * at call time.
     */
    public void setData(LetterWithPaths pathData) {
        this.data = pathData;
        this.strokePaths.clear();
        this.medianPaths.clear();
        this.drawnPaths.clear();
        List<b.w.b.b.a_2> nodes = new ArrayList<>();
        ArrayList<b.w.b.b.a_2> scaleNodes = new ArrayList<>();
        currentIndex = 1;
        runningDotActive = false;
        testStrokeShown = false;
        strokeValid = true;
        drawState = PaperState.Pending;

        // batch build stroke node paths
        pointCount = this.data.paths.size();
        for (int index = 0; index < this.data.paths.size(); index++) {
            // The parsed nodes of the previous letter path must not carry over into this one.
            drawingBuilder.a.clear();
            nodes.clear();

            LetterPath path = this.data.paths.get(index);
            try {
                String resourceName = path.dataString;
                Resources res = context.getResources();
                int strResId = res.getIdentifier(resourceName, "string", context.getPackageName());
                // getIdentifier returns 0 when no string has that name, and getString(0) then
                // throws Resources.NotFoundException. That exception is caught below, so this
                // letter path gets no outline and the later outlines shift down one index.
                String dataPath = res.getString(strResId);
                if (dataPath != null) {
                    a_2 nNode = new a_2();
                    drawingBuilder.d(dataPath);
                    // nodes now refers to the builder's own list, so clearing either list at the
                    // top of the next iteration clears both.
                    nodes = drawingBuilder.a;
                    if (nodes.size() > 0) {
                        editorBuilder.a.clear();
                        scaleNodes.clear();
                        b.w.b.b.a_2 restoreNode = null;
                        // The first node is taken as it is. Each following raw node is combined
                        // with the previous resolved one, and every resolved node, scaled, is
                        // added, so scaleNodes holds exactly one entry per parsed node.
                        for (int i = 0; i < nodes.size(); i++) {
                            b.w.b.b.a_2 curNode = nodes.get(i);
                            // each node is resolved against the previously resolved node
                            if (restoreNode != null) {
                                restoreNode = u.p(nodes.get(i), restoreNode);
                            } else {
                                restoreNode = curNode;
                            }
                            scaleNodes.add(u.V(restoreNode, scale));
                        }

                        editorBuilder.b(scaleNodes);
                    }

                    // Runs even when the parse produced no nodes, and the filled path is appended,
                    // so strokePaths[i] is the i-th resource that resolved.
                    editorBuilder.e(nNode);
                    strokePaths.add(nNode);
                }
            } catch (Resources.NotFoundException ex) {
                Log.d("setdata", "not found string");
            }

        }

        // batch build median paths
        if (showDebugPoints) {
            debugPoints.clear();
        }

        // Medians are indexed by letter path; a null from loadMedianPath adds nothing for that
        // index.
        for (int i = 0; i < this.data.paths.size(); i++) {
            drawingBuilder.a.clear();
            editorBuilder.a.clear();
            // Reuses the list from the outline loop; it is cleared before being replaced by the
            // fresh list from loadMedianPath.
            if (scaleNodes != null) {
                scaleNodes.clear();
            }

            scaleNodes = loadMedianPath(i);

            if (scaleNodes != null) {
                if (showDebugPoints) {
                    debugPoints.addAll(scaleNodes);
                }
                editorBuilder.b(scaleNodes);
                a_2 mNode = new a_2();
                editorBuilder.e(mNode);
                medianPaths.add(mNode);
            }
        }

        // In TEST mode nothing here starts the dot.
        if (playingMode == PlayingMode.TRAIN) {
            animateRunningDot();
        }


        invalidate();
    }

    /**
     * Returns a new list of nodes parsed from the index-th path's resource at the current scale,
     * or null. A bad index is caught by the generic handler and logged with its message; a missing
     * resource is logged with the default message.
     */
    public final ArrayList<b.w.b.b.a_2> loadMedianPath(int index) {
        List<b.w.b.b.a_2> nodes = new ArrayList<>();
        ArrayList<b.w.b.b.a_2> scaleNodes = new ArrayList<>();

        String errorMsg = "not found median datastring";

        try {
            LetterPath mPath = this.data.paths.get(index);

            String resourceName = mPath.dataString;
            Resources res = context.getResources();
            int strResId = res.getIdentifier(resourceName, "string", context.getPackageName());
            String dataPath = res.getString(strResId);

            // parse median path nodes at the current scale
            if (dataPath != null) {
                nodes = u.B(dataPath, scale, 0, 0);

                if (nodes != null) {
                    scaleNodes = new ArrayList<>(nodes);
                    return scaleNodes;
                }
            }
            // A resource that resolves but parses to null returns null without logging.
            return null;

        } catch (Resources.NotFoundException ex) {
            // not found datastring
        } catch (Exception ex) {
            errorMsg = "exception " + ex.getMessage();
        }

        Log.e("getMedianPathNodes", errorMsg);
        return null;
    }

    /**
     * The newest entry, which is the stroke in progress during a gesture; null before any touch
     * down.
     */
    private a_2 getLastDrawingPath() {
        if (this.drawnPaths.size() > 0) {
            return this.drawnPaths.get(this.drawnPaths.size() - 1);
        }

        return null;
    }

    /**
     * The current stroke's median by the one-based currentIndex; for example currentIndex 3 with
     * only 2 medians gives null.
     */
    private a_2 getLastMedianPath() {
        if (currentIndex > 0 && currentIndex <= medianPaths.size()) {
            return medianPaths.get(currentIndex - 1);
        }

        return null;
    }

    private a_2 getLastStrokePath() {
        if (currentIndex > 0 && currentIndex <= strokePaths.size()) {
            return strokePaths.get(currentIndex - 1);
        }

        return null;
    }

    /**
     * Returns false when there is no current stroke path, or when the box around the point misses
     * the current stroke as its guide is drawn. Short strokes accept every point.
     */
    public final boolean checkDrawPoint(Point point) {
        // The current outline comes from currentIndex, not from the drawn stroke count.
        a_2 lastStroke = getLastStrokePath();

        if (lastStroke != null) {
            PathMeasure strokeMeasure = new PathMeasure(lastStroke.a, false);
            if (strokeMeasure.getLength() < minPathLength) {
                return true;
            }

            // Half-size of the square hit box in pixels; a touch at (300, 400) in TRAIN gives the
            // box (250, 350)–(350, 450), or (220, 320)–(380, 480) in TEST.
            float padding = 50;

            if (playingMode == PlayingMode.TEST) {
                padding = 80;
            }

            Path workingPath = new Path();
            RectF bounds = new RectF();
            b.w.a.a_2 itemRectF = new b.w.a.a_2(point.x - padding, point.y - padding, point.x + padding, point.y + padding);

            // The box edges pass through an intermediate object and are truncated to whole pixels
            // in a Rect before becoming the RectF.
            bounds.set(
                    new Rect(
                            (int) itemRectF.a,
                            (int) itemRectF.b_4,
                            (int) itemRectF.c,
                            (int) itemRectF.d_5
                    )
            );
            workingPath.addRect(bounds, Path.Direction.CCW);
            // The stroke is a centre line, which encloses no area: test against its drawn width.
            Path strokeArea = new Path();
            guidePaint.getFillPath(lastStroke.a, strokeArea);
            // op returns true when the operation succeeded and replaces workingPath with the
            // overlap. An empty overlap means the box misses the widened stroke, and a failed
            // operation falls through and accepts the point.
            if (workingPath.op(strokeArea, Path.Op.INTERSECT)) {
                return !workingPath.isEmpty();
            }

            return true;
        } else {
            return false;
        }
    }

    // animate a dot running along the current median path
    public void animateRunningDot() {
        if (medianPaths.isEmpty()) {
            return;
        }

        try {
            a_2 mPath = getLastMedianPath();
            if (mPath != null) {
                PathMeasure dotMeasure = new PathMeasure(mPath.a, false);
                medianLength = dotMeasure.getLength();

                long duration = 1000;
                if (medianLength > 500) {
                    duration = 2000;
                }

                runningDotActive = true;
                if (medianAnimator == null) {
                    medianAnimator = ValueAnimator.ofFloat(0f, 1f);
                    medianAnimator.setDuration(duration);
                    medianAnimator.setRepeatCount(ValueAnimator.INFINITE);
                } else {                    // change animator duration
                    medianAnimator.setDuration(duration);
                }

                medianAnimator.start();

                // The animator may still run for an earlier letter or stroke, so its listener is
                // replaced and does not pile up.
                medianAnimator.removeAllUpdateListeners();
                medianAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = ((float) animation.getAnimatedValue());
                        // Cosine easing: value 0 gives 2.0, value 0.5 gives 1.5 and value 1 gives
                        // 1.0, with a flat slope at both ends.
                        float normalized = 1 - (float) (Math.cos((1 + value) * Math.PI) / 2) + 0.5f;
                        float offset = normalized * medianLength;
                        // The advance equals the median length, so exactly one dot is stamped.
                        // Sweeping the phase across one full advance moves that dot once along the
                        // median per cycle, slow at the start and end.
                        PathDashPathEffect effect = new PathDashPathEffect(dotPath, medianLength, offset, PathDashPathEffect.Style.TRANSLATE);
                        runningDotPaint.setPathEffect(effect);
                        invalidate();
                    }
                });
                invalidate();
            }

        } catch (Exception e) {
            Log.d("dotanimation", e.getMessage());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
        canvas.drawPath(topPath, dashPaint);
        canvas.drawPath(leftPath, dashPaint);
        canvas.drawPath(bottomPath, dashPaint);
        canvas.drawPath(rightPath, dashPaint);
        canvas.drawPath(centerVerticalPath, dashPaint);
        canvas.drawPath(diagonalPath, dashPaint);
        canvas.drawPath(centerHorizontalPath, dashPaint);
        canvas.drawPath(antiDiagonalPath, dashPaint);

        // draw guide path
        if (playingMode == PlayingMode.TRAIN) {
            if (strokePaths.size() > 0) {
                for (int i = 0; i < strokePaths.size(); i++) {
                    canvas.drawPath(strokePaths.get(i).a, guidePaint);
                }
            }
        } else if (playingMode == PlayingMode.TEST) {
            if (testStrokeShown && currentIndex > 0) {
                // In TEST mode only the current outline is shown, and only after testStrokeShown
                // is set.
                canvas.drawPath(strokePaths.get(currentIndex - 1).a, guidePaint);
            }
        }

        // draw completed path
        if (strokePaths.size() > 0) {
            if (currentIndex > 1) {
                // Every outline before the current one counts as done; with currentIndex 3,
                // outlines 0 and 1 are painted dark.
                for (int i = 0; i < currentIndex - 1; i++) {
                    canvas.drawPath(strokePaths.get(i).a, completedPaint);
                }
            }

            // In FadeLastCompleted the current outline uses fadePaint, whose alpha the fade
            // animator is raising.
            if (drawState == PaperState.Completed) {
                canvas.drawPath(strokePaths.get(currentIndex - 1).a, completedPaint);
            } else if (drawState == PaperState.FadeLastCompleted) {
                canvas.drawPath(strokePaths.get(currentIndex - 1).a, fadePaint);
            }
        }

        // draw user drawing path
        if (drawnPaths.size() > 0 && drawState == PaperState.Drawing) {
            // The in-progress stroke is painted only while Drawing, so a stroke disappears as soon
            // as its gesture ends; the morph path or the completed outline then stands in for it.
            a_2 uPath = getLastDrawingPath();
            if (uPath != null && drawState == PaperState.Drawing) {
                canvas.drawPath(uPath.a, drawPaint);
            }
        }

        // draw median running dot
        if (runningDotActive) {
            try {
                // A bad index, for example when medians failed to load, is caught and logged
                // instead of stopping the draw.
                a_2 mPath = medianPaths.get(currentIndex - 1);
                if (mPath != null) {
                    canvas.drawPath(mPath.a, runningDotPaint);
                }
            } catch (Exception e) {
                Log.d("runningdot", e.getMessage());
            }
        }

        // draw morph path
        if (drawState == PaperState.Morphing) {
            canvas.drawPath(morphPath.a, drawPaint);
        }

        // draw debug points
        if (showDebugPoints) {
            if (showDebugPoints && medianPaths.size() > 0) {
                Paint pointPaint = new Paint();
                pointPaint.setAntiAlias(true);
                pointPaint.setDither(true);
                pointPaint.setColor(Color.BLUE);
                pointPaint.setStyle(Paint.Style.STROKE);
                pointPaint.setStrokeJoin(Paint.Join.ROUND);
                pointPaint.setStrokeCap(Paint.Cap.ROUND);
                pointPaint.setStrokeWidth(10.0f);

                // Index 0 is skipped, and only three node subclasses are plotted, each at the
                // coordinates read here; every other node type is passed over.
                for (int i = 0; i < debugPoints.size(); i++) {
                    float x = 0;
                    float y = 0;

                    if (i > 0) {
                        b.w.b.b.a_2 baseNode = debugPoints.get(i);
                        if (baseNode instanceof b.w.b.b.a_2.f_2) {
                            b.w.b.b.a_2.f_2 moveNode = (b.w.b.b.a_2.f_2) baseNode;
                            x = moveNode.c;
                            y = moveNode.d_5;
                        } else if (baseNode instanceof b.w.b.b.a_2.g_2) {
                            b.w.b.b.a_2.g_2 quadNode = (b.w.b.b.a_2.g_2) baseNode;
                            x = quadNode.e;
                            y = quadNode.f;
                        } else if (baseNode instanceof b.w.b.b.a_2.e_2) {
                            b.w.b.b.a_2.e_2 lineNode = (b.w.b.b.a_2.e_2) baseNode;
                            x = lineNode.c;
                            y = lineNode.d_5;
                        } else {
                            continue;
                        }
                        canvas.drawCircle(x, y, 1, pointPaint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (data == null) {
            Log.d("ontouchevent", "pathdata is not ready yet");
            return false;
        }

        float x = event.getX();
        float y = event.getY();


        // getAction is not masked, so secondary-pointer actions reach the default branch, which
        // returns true without redrawing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (drawState == null) {
                    break;
                }

                if (drawState == PaperState.Completed) {
                    Log.d("touchstart", "not allow drawing, current state " + drawState);
                    break;
                }

                // Refused once every letter path has a drawn stroke, unless the state is Pending.
                // For example, with 3 paths, 3 drawn strokes and the state MorphingCompleted, the
                // touch is ignored.
                if (drawnPaths.size() == this.data.paths.size() && drawState != PaperState.Pending) {
                    Log.d("touchstart", "not allow drawing, current state " + drawState);
                    break;
                }

                drawState = drawState.transition(PaperEvent.TouchStart);
                currentPoints.clear();
                // The new gesture's node list starts with one node at the down point, matching the
                // moveTo on the new path.
                currentPoints.add(new b.w.b.b.a_2.f_2(x, y));
                a_2 uPath = new a_2();
                uPath.a.moveTo(x, y);
                // make sure to get 1 draw and medianpath equal counter
                if (drawnPaths.size() < this.data.paths.size()) {
                    drawnPaths.add(uPath);
                }

                this.lastX = x;
                this.lastY = y;
                // Each gesture starts valid, and its first point gets the hit test straight away.
                strokeValid = true;
                if (strokeValid) {
                    if (!checkDrawPoint(new Point((int) x, (int) y))) {
                        strokeValid = false;
                        Log.d("paper touch start", "not correct draw point");
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (drawState == null) {
                    break;
                }

                if (drawState == PaperState.Completed) {
                    Log.d("touchmove", "not allow drawing, current state " + drawState);
                    break;
                }

                if (drawnPaths.size() == this.data.paths.size() && drawState != PaperState.Drawing) {
                    Log.d("touchmove", "not allow drawing, current state " + drawState);
                    break;
                }

                drawState = drawState.transition(PaperEvent.TouchMove);

                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Segments are added only after a 20-px step on either axis. From last (100, 100),
                // a move to (115, 105) adds nothing, while a move to (140, 120) adds a curve with
                // its control at (100, 100) ending at the midpoint (120, 110). Ending at midpoints
                // keeps consecutive segments joined smoothly.
                if (dx >= 20 || dy >= 20) {
                    if (bezierMode == BezierMode.QUAD) {
                        currentPoints.add(new b.w.b.b.a_2.g_2(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2));
                        a_2 uPath = getLastDrawingPath();
                        if (uPath != null) {
                            uPath.a.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        }

                    } else if (bezierMode == BezierMode.CUBIC) {
                        // The cubic form repeats the last point as both control points, with the
                        // same midpoint end, so both modes trace a similar shape.
                        currentPoints.add(new b.w.b.b.a_2.c_2(lastX, lastY, lastX, lastY, (x + lastX) / 2, (y + lastY) / 2));
                        a_2 uPath = getLastDrawingPath();
                        if (uPath != null) {
                            uPath.a(lastX, lastY, lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        }

                    }
                    lastX = x;
                    lastY = y;
                    touchPath.reset();
                    touchPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
                }

                // Every move event is hit-tested, including those under the 20-px step, until one
                // fails.
                if (strokeValid) {
                    if (!checkDrawPoint(new Point((int) x, (int) y))) {
                        strokeValid = false;
                        Log.d("paper touch move", "not correct draw point");
                    }
                }


                break;
            }
            case MotionEvent.ACTION_UP: {
                if (drawState == null) {
                    break;
                }

                if (drawState == PaperState.Completed) {
                    Log.d("touchup", "not allow drawing, current state " + drawState);
                    break;
                }

                if (drawnPaths.size() == this.data.paths.size() && drawState != PaperState.Drawing) {
                    Log.d("touchup", "not allow drawing, current state " + drawState);
                    break;
                }

                drawState = drawState.transition(PaperEvent.TouchUp);
                // The gesture ends at the last accepted point, not at the up coordinate, which
                // closes the gap from the last midpoint.
                currentPoints.add(new b.w.b.b.a_2.e_2(lastX, lastY));
                a_2 uPath = getLastDrawingPath();
                if (uPath != null) {
                    uPath.a.lineTo(lastX, lastY);
                }

                touchPath.reset();

                // check processing points
                if (strokeValid) {
                    if (!checkDrawPoint(new Point((int) lastX, (int) lastY))) {
                        strokeValid = false;
                        Log.d("paper touch up", "not correct draw point");
                    }
                }

                // disable median running dot
                if (medianAnimator != null && medianAnimator.isRunning()) {
                    runningDotActive = false;
                    medianAnimator.end();
                    medianAnimator.removeAllUpdateListeners();
                }

                // final check to make sure median and drawing path acctually follow stroke
                if (strokeValid) {
                    a_2 dPath = getLastDrawingPath();
                    a_2 mPath = getLastMedianPath();

                    boolean pathValid = false;
                    if (dPath != null && mPath != null) {
                        PathMeasure drawingMeasure = new PathMeasure(dPath.a, false);
                        PathMeasure medianMeasure = new PathMeasure(mPath.a, false);
                        float dLength = drawingMeasure.getLength();
                        float mLength = medianMeasure.getLength();
                        float tolerance = 0.4f;

                        if (playingMode == PlayingMode.TEST) {
                            tolerance = 0.5f;
                        }

                        if (Math.abs(dLength - mLength) < mLength * tolerance) {
                            pathValid = true;
                        } else {
                            if (dLength > 0) {
                                // Very short strokes rarely match in ratio, so any drawn length
                                // under 40 px is accepted against a median also under 40 px.
                                if (dLength < minPathLength && mLength < minPathLength) {
                                    pathValid = true;
                                }
                            }
                        }
                    }

                    if (!pathValid) {
                        Log.d("paper touch up", "not correct draw path length");
                    }
                    strokeValid = strokeValid & pathValid;
                }

                // indentify the shape
                if (strokeValid) {
                    boolean shapeValid = false;
                    // alignment and check shape


                    if (!drawnPaths.isEmpty()) {
                        // The median is reloaded fresh by the drawn-stroke index rather than taken
                        // from medianPaths, so the alignment step gets its own node list.
                        final int pathIndex = drawnPaths.size() - 1;
                        Log.d("align", " index " + pathIndex);
                        ArrayList<b.w.b.b.a_2> mpath = loadMedianPath(pathIndex);
                        if (mpath != null && !mpath.isEmpty() && !currentPoints.isEmpty()) {
                            AlignmentResult result = new AlignmentResult(mpath, currentPoints);

                            int maxPoints = Math.max(result.sourceCopy.size(), result.targetCopy.size());

                            // Both paths are cut into the same number of equal steps. For 12
                            // median nodes and 30 drawn nodes, sub is 29, and each path is sampled
                            // 30 times, at 0, 1/29, …, 29/29 of its length.
                            int sub = maxPoints - 1;
                            result.sourceSteps = new ArrayList<>();
                            result.targetSteps = new ArrayList<>();

                            // source adjust step
                            b.w.b.b.b_2 sourceBuilder = new b.w.b.b.b_2();
                            sourceBuilder.b(result.sourceCopy);
                            a_2 sourcePath = new a_2();
                            sourceBuilder.e(sourcePath);

                            PathMeasure sourceMeasure = new PathMeasure(sourcePath.a, false);
                            float spStep = sourceMeasure.getLength() / sub;
                            // target adjust step
                            b.w.b.b.b_2 targetBuilder = new b.w.b.b.b_2();
                            targetBuilder.b(result.targetCopy);
                            a_2 targetPath = new a_2();
                            targetBuilder.e(targetPath);
                            PathMeasure targetMeasure = new PathMeasure(targetPath.a, false);
                            float tpStep = targetMeasure.getLength() / sub;

                            float srcPos[] = new float[2];
                            float srcTan[] = new float[2];

                            float targetPos[] = new float[2];
                            float targetTan[] = new float[2];

                            // Each step list starts with the first node of its copy, followed by
                            // the sub + 1 sampled positions, so both lists have the same length
                            // before filtering.
                            result.sourceSteps.add(result.sourceCopy.get(0));
                            result.targetSteps.add(result.targetCopy.get(0));

                            for (int i = 0; i <= sub; i++) {
                                sourceMeasure.getPosTan(i * spStep, srcPos, srcTan);
                                targetMeasure.getPosTan(i * tpStep, targetPos, targetTan);

                                result.sourceSteps.add(new b.w.b.b.a_2.e_2(srcPos[0], srcPos[1]));
                                result.targetSteps.add(new b.w.b.b.a_2.e_2(targetPos[0], targetPos[1]));
                            }


                            // drop origin move nodes from both step lists
                            Iterator<b.w.b.b.a_2>[] stepIterators = new Iterator[]{result.sourceSteps.iterator(),
                                    result.targetSteps.iterator()};
                            // Removes every node equal to one at (0, 0), according to the node
                            // class's equals. The two lists can lose different counts, which the
                            // size check below catches.
                            for (Iterator<b.w.b.b.a_2> k : stepIterators) {
                                while (k.hasNext()) {
                                    b.w.b.b.a_2 node = k.next();
                                    b.w.b.b.a_2 dest = new b.w.b.b.a_2.f_2(0, 0);
                                    if (node.equals(dest)) {
                                        k.remove();
                                    }
                                }
                            }

                            // store nodes
                            ArrayList<b.w.b.b.a_2> startNodes = result.sourceSteps;
                            ArrayList<b.w.b.b.a_2> endNodes = result.targetSteps;

                            // Inserting at index 0 into a just-cleared list is the same as
                            // appending.
                            morphFromPoints.clear();
                            morphFromPoints.addAll(0, startNodes);

                            morphToPoints.clear();
                            morphToPoints.addAll(0, endNodes);
                            shapeValid = true;
                        }

                    }

                    // check morph nodes validity
                    if (shapeValid) {
                        if (!morphFromPoints.isEmpty() && !morphToPoints.isEmpty()) {
                            // The morph pairs nodes by index, so unequal lists cancel it.
                            if (morphFromPoints.size() != morphToPoints.size()) {
                                shapeValid = false;
                            }
                        } else {
                            shapeValid = false;
                        }
                    }

                    // morphing
                    if (shapeValid) {
                        // The state after TouchUp is Pending, and Pending with Morphing enters
                        // Morphing, so onDraw starts painting morphPath.
                        drawState = drawState.transition(PaperEvent.Morphing);
                        AnimatorSet morphSet = new AnimatorSet();
                        // Animates from morphToPoints, the drawn samples, to morphFromPoints, the
                        // median samples, so the user's stroke settles onto the reference shape.
                        morphAnimator = ValueAnimator.ofObject(new PathMorphEvaluator(), morphToPoints, morphFromPoints);
                        morphAnimator.setDuration(morphDuration);
                        // The alpha starts at 0 so the outline is invisible until the fade runs;
                        // the set plays the fade only after the morph ends.
                        fadePaint.setAlpha(0);
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofInt(fadePaint, "alpha", 0, 255);
                        fadeAnimator.setDuration(250);
                        morphSet.play(morphAnimator).before(fadeAnimator);
                        morphSet.start();
                        // The listeners receive this view; the per-frame morph update, the state
                        // changes at the end of each animator, and the redraw during the fade are
                        // handled there.
                        morphAnimator.addUpdateListener(new WhitePaperUpdateListener(this));
                        morphAnimator.addListener(new PaperStateListener(this));
                        fadeAnimator.addUpdateListener(new PaperInvalidateListener(this));
                        fadeAnimator.addListener(new PaperFadeListener(this));
                        morphSet.addListener(new PaperStrokeListener(this));
                    }

                } else {
                    // remove not correct stroke
                    Log.d("paper", "failed draw");
                    // The rejected stroke is cleared and removed, so drawnPaths again counts only
                    // accepted strokes and the next down event adds a fresh path.
                    if (drawnPaths.size() > 0) {
                        a_2 uPath1 = getLastDrawingPath();
                        if (uPath1 != null) {
                            uPath1.a.reset();
                            drawnPaths.remove(drawnPaths.size() - 1);
                        }
                    }

                    // TouchUp has already moved Drawing to Pending, and Clean keeps Pending.
                    drawState = drawState.transition(PaperEvent.Clean);
                    invalidate();

                    // restart the median running dot
                    if (playingMode == PlayingMode.TRAIN || (playingMode == PlayingMode.TEST && testStrokeShown)) {
                        animateRunningDot();
                    }
                }

                break;
            }
            default:
                // Other actions, such as cancel, are consumed without a redraw.
                return true;
        }
        // Down, move and up, including refused ones, end with a redraw.
        invalidate();
        return true;
    }

    @Override
    public void finalize() {
        Log.d("paper", "clean object");
    }

    public BezierMode getBezierMode() {
        return bezierMode;
    }

    public PlayingMode getPlayingMode() {
        return playingMode;
    }

    // public interface

    public void setBezierMode(BezierMode mode) {
        bezierMode = mode;
    }

    /**
     * Only stores the mode. onDraw applies it on the next redraw, and the running dot starts in
     * TRAIN only on the next setData or rejected stroke.
     */
    public void setPlayingMode(PlayingMode mode) {
        playingMode = mode;
    }


}
