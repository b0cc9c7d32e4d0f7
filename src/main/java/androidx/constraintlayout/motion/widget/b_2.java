/*
 * Holds the settings of one OnSwipe element read from XML and turns its anchor side and drag
 * direction into number pairs. The constructor reads each OnSwipe attribute present, keeping the
 * defaults set just before for absent ones, maps touchAnchorSide through E into h and g and maps
 * dragDirection through F into k and l. c rewrites the last rows of the static E and F tables for
 * a layout direction and re-derives those four values, so a call changes the tables seen by every
 * instance. a and b find the limit-bounds and touch-region views and write their bounds into a
 * RectF supplied by the caller.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.R;

public final class b_2 {
    /**
     * Two-value rows indexed by touchAnchorSide and copied into h and g; rows 5 and 6 are
     * rewritten by c.
     */
    public static final float[][] E = {
            {0.5F, 0.0F}, {0.0F, 0.5F}, {1.0F, 0.5F}, {0.5F, 1.0F}, {0.5F, 0.5F}, {0.0F, 0.5F}, {1.0F, 0.5F}
    };

    /**
     * Six two-value rows indexed by dragDirection and copied into k and l; rows 4 and 5 are
     * rewritten by c, and direction 6 or above has no row.
     */
    public static final float[][] F = {
            {0.0F, -1.0F}, {0.0F, 1.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}
    };

    public final MotionLayout r;

    /**
     * Index into E; kept so c can re-derive h and g later.
     */
    public int a;
    public float h;
    public float g;
    public float k;
    public float l;

    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int i;
    /**
     * Set to true only when dragDirection has no row in F, together with NaN in k and l.
     */
    public boolean j;
    public boolean m;
    public float[] n;
    public int[] o;
    public float s;
    public float t;
    public boolean u;
    public float v;
    public int w_3;
    public float x;
    public float y;
    public float z;
    public float A;
    public float B;
    public int C;
    public int D;
    public float p;
    public float q;

    public b_2(Context context, MotionLayout motionLayout, XmlResourceParser xmlResourceParser) {
        this.a = 0;
        this.b = 0;
        this.c = 0;
        // View ids d, e, f and i start at -1, which a and b treat as unset.
        this.d = -1;
        this.e = -1;
        this.f = -1;
        this.h = 0.5F;
        this.g = 0.5F;
        this.i = -1;
        this.j = false;
        this.k = 0.0F;
        this.l = 1.0F;
        this.m = false;
        this.n = new float[2];
        this.o = new int[2];
        this.s = 4.0F;
        this.t = 1.2F;
        this.u = true;
        this.v = 1.0F;
        this.w_3 = 0;
        this.x = 10.0F;
        this.y = 10.0F;
        this.z = 1.0F;
        // NaN means not given in XML.
        this.A = Float.NaN;
        this.B = Float.NaN;
        this.C = 0;
        this.D = 0;
        this.r = motionLayout;
        // Attributes come from the parser's current element, so the parser must sit on the OnSwipe
        // tag.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), R.styleable.OnSwipe);
        int count = typedArray.getIndexCount();
        // Only attributes actually present are visited, and most reads pass the current field as
        // the default.
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.OnSwipe_touchAnchorId) {
                this.d = typedArray.getResourceId(index, this.d);
            } else if (index == R.styleable.OnSwipe_touchAnchorSide) {
                this.a = typedArray.getInt(index, this.a);
                // Unlike dragDirection, the side value is not range-checked, so it must be 0 to 6
                // to index a row of E.
                float[][] anchorSides = E;
                int side = this.a;
                this.h = anchorSides[side][0];
                this.g = anchorSides[side][1];
            } else if (index == R.styleable.OnSwipe_dragDirection) {
                this.b = typedArray.getInt(index, this.b);
                float[][] directions = F;
                int direction = this.b;
                // For example dragDirection 6 is not below 6, so k and l become NaN, j becomes
                // true and toString returns "rotation".
                if (direction < directions.length) {
                    this.k = directions[direction][0];
                    this.l = directions[direction][1];
                } else {
                    this.l = Float.NaN;
                    this.k = Float.NaN;
                    this.j = true;
                }
            } else if (index == R.styleable.OnSwipe_maxVelocity) {
                this.s = typedArray.getFloat(index, this.s);
            } else if (index == R.styleable.OnSwipe_maxAcceleration) {
                this.t = typedArray.getFloat(index, this.t);
            } else if (index == R.styleable.OnSwipe_moveWhenScrollAtTop) {
                this.u = typedArray.getBoolean(index, this.u);
            } else if (index == R.styleable.OnSwipe_dragScale) {
                this.v = typedArray.getFloat(index, this.v);
            } else if (index == R.styleable.OnSwipe_dragThreshold) {
                this.x = typedArray.getFloat(index, this.x);
            } else if (index == R.styleable.OnSwipe_touchRegionId) {
                this.e = typedArray.getResourceId(index, this.e);
            } else if (index == R.styleable.OnSwipe_onTouchUp) {
                this.c = typedArray.getInt(index, this.c);
            } else if (index == R.styleable.OnSwipe_nestedScrollFlags) {
                this.w_3 = typedArray.getInteger(index, 0);
            } else if (index == R.styleable.OnSwipe_limitBoundsTo) {
                this.f = typedArray.getResourceId(index, 0);
            } else if (index == R.styleable.OnSwipe_rotationCenterId) {
                this.i = typedArray.getResourceId(index, this.i);
            } else if (index == R.styleable.OnSwipe_springDamping) {
                this.y = typedArray.getFloat(index, this.y);
            } else if (index == R.styleable.OnSwipe_springMass) {
                this.z = typedArray.getFloat(index, this.z);
            } else if (index == R.styleable.OnSwipe_springStiffness) {
                this.A = typedArray.getFloat(index, this.A);
            } else if (index == R.styleable.OnSwipe_springStopThreshold) {
                this.B = typedArray.getFloat(index, this.B);
            } else if (index == R.styleable.OnSwipe_springBoundary) {
                this.C = typedArray.getInt(index, this.C);
            } else if (index == R.styleable.OnSwipe_autoCompleteMode) {
                this.D = typedArray.getInt(index, this.D);
            }
        }
        typedArray.recycle();
    }

    /**
     * Returns null when no limit view id is set or no such view exists in the layout; otherwise
     * the view's left, top, right and bottom relative to its parent go into rectF, which is
     * returned.
     */
    public final RectF a(MotionLayout motionLayout, RectF rectF) {
        if (this.f == -1) {
            return null;
        }
        View view = motionLayout.findViewById(this.f);
        if (view == null) {
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    /**
     * Same lookup for the touch region id, searched inside the given ViewGroup instead of the
     * layout.
     */
    public final RectF b(ViewGroup viewGroup, RectF rectF) {
        if (this.e == -1) {
            return null;
        }
        View view = viewGroup.findViewById(this.e);
        if (view == null) {
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    /**
     * Rows are assigned by reference, so afterwards two indexes share one array. With rtl true
     * F[4] becomes F[3], {1, 0}, and F[5] becomes F[2], {-1, 0}; false swaps them, and E[5] and
     * E[6] follow the same pattern with E[2] and E[1].
     */
    public final void c(boolean rtl) {
        if (rtl) {
            float[][] directions = F;
            directions[4] = directions[3];
            directions[5] = directions[2];
            float[][] anchorSides = E;
            anchorSides[5] = anchorSides[2];
            anchorSides[6] = anchorSides[1];
        } else {
            float[][] directions = F;
            directions[4] = directions[2];
            directions[5] = directions[3];
            float[][] anchorSides = E;
            anchorSides[5] = anchorSides[1];
            anchorSides[6] = anchorSides[2];
        }
        float[][] anchorSides = E;
        int side = this.a;
        this.h = anchorSides[side][0];
        this.g = anchorSides[side][1];
        // A direction with no F row keeps the NaN values set in the constructor.
        if (this.b >= F.length) {
            return;
        }
        float[][] dragDirections = F;
        int dir = this.b;
        this.k = dragDirections[dir][0];
        this.l = dragDirections[dir][1];
    }

    /**
     * Gives "rotation" for a direction with no F row, otherwise the pair, such as "0.0 , -1.0" for
     * direction 0.
     */
    public final String toString() {
        return Float.isNaN(this.k) ? "rotation" : this.k + " , " + this.l;
    }
}
