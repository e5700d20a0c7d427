/*
 * Lays out every view the adapter gives side by side in one row, with no recycling, and scrolls
 * the row horizontally as the finger drags. setAdapter and the data observer only raise a flag and
 * request a layout. onMeasure then rebuilds all children from the adapter when the flag is set and
 * measures each one at its natural width. onLayout places the children left to right, records the
 * padded content width and clamps the scroll to it. onInterceptTouchEvent and onTouchEvent both
 * feed gestisciTocco, which takes over a horizontal drag once it passes the touch slop.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

// lista orizzontale: le viste dell'adapter affiancate, senza riciclo, scorrevoli col dito
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * When true, the next onMeasure throws away all children and asks the adapter for every view
     * again; setAdapter and the observer set it.
     */
    private boolean daRicaricare;
    /**
     * Padded width of the whole row, computed in onLayout; scorri bounds the scroll with it, and
     * it is 0 until the first layout.
     */
    private int larghezzaTotale;
    /**
     * X of the touch point already turned into scroll; it carries the fractional remainder between
     * moves.
     */
    private float ultimoX;
    /**
     * True once the current gesture has passed the slop; each ACTION_DOWN resets it.
     */
    private boolean trascinando;
    private final int soglia;

    private final DataSetObserver osservatore = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only marks the change; the rebuild runs in the onMeasure that requestLayout
            // triggers, so several changes before a layout cost one rebuild.
            daRicaricare = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    // ogni carta inoltra il proprio click come click sull'elemento alla sua posizione
    private final OnClickListener clickCarta = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The child index equals the adapter position because onMeasure adds one child per
            // position, in order; -1 means v is not a direct child.
            int posizione = indexOfChild(v);
            if (posizione >= 0) performItemClick(v, posizione, adapter.getItemId(posizione));
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        soglia = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter nuovo) {
        // Unregistering first stops the previous adapter from triggering rebuilds of this view.
        if (adapter != null) adapter.unregisterDataSetObserver(osservatore);
        adapter = nuovo;
        if (adapter != null) adapter.registerDataSetObserver(osservatore);
        daRicaricare = true;
        // Back to the start, since the new content may be narrower than the old scroll offset.
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (daRicaricare) {
            daRicaricare = false;
            // Every child is recreated with a null convertView, so a change costs one getView per
            // item.
            removeAllViewsInLayout();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View carta = adapter.getView(i, null, this);
                ViewGroup.LayoutParams lp = carta.getLayoutParams();
                // The fallback params matter because the measuring loop reads lp.width and
                // lp.height of every child.
                addViewInLayout(carta, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
                // Replaces any click listener the adapter set on the view, so a tap on a card
                // always becomes an item click.
                carta.setOnClickListener(clickCarta);
            }
        }
        int larghezza = 0, altezza = 0;
        int verticale = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View carta = getChildAt(i);
            ViewGroup.LayoutParams lp = carta.getLayoutParams();
            // An UNSPECIFIED parent spec with zero padding gives a fixed lp.width an EXACTLY spec
            // and MATCH_PARENT or WRAP_CONTENT an UNSPECIFIED one. Height is bounded by this
            // view's spec minus the vertical padding.
            carta.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticale, lp.height));
            // Example: cards 100, 120 and 80 wide and 50, 60 and 40 tall give larghezza 300 and
            // altezza 60.
            larghezza += carta.getMeasuredWidth();
            altezza = Math.max(altezza, carta.getMeasuredHeight());
        }
        // resolveSize caps the wish at the parent's limit: with padding 10+10 and AT_MOST 250, the
        // wish of 320 becomes 250, and the rest is reached by scrolling.
        setMeasuredDimension(resolveSize(larghezza + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(altezza + verticale, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View carta = getChildAt(i);
            carta.layout(x, getPaddingTop(), x + carta.getMeasuredWidth(), getPaddingTop() + carta.getMeasuredHeight());
            x += carta.getMeasuredWidth();
        }
        // With the example above and padding 10 on each side, x ends at 310 and larghezzaTotale is
        // 320.
        larghezzaTotale = x + getPaddingRight();
        // Re-clamps the current scroll to the new width, e.g. after a rebuild with fewer cards.
        scorri(0);
    }

    private void scorri(int dx) {
        // Example: larghezzaTotale 320 and width 250 give massimo 70, so scrollX 60 plus dx 30
        // stops at 70. A negative target stops at 0, and content narrower than the view cannot
        // scroll.
        int massimo = Math.max(0, larghezzaTotale - getWidth());
        scrollTo(Math.max(0, Math.min(getScrollX() + dx, massimo)), 0);
    }

    // un trascinamento orizzontale oltre la soglia viene tolto alla carta e scorre la lista
    private boolean gestisciTocco(MotionEvent ev) {
        // Only DOWN and MOVE change state; other actions just return the current drag flag.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ultimoX = ev.getX();
                trascinando = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which moves the content towards its
                // end.
                float dx = ultimoX - ev.getX();
                if (!trascinando && Math.abs(dx) > soglia) {
                    trascinando = true;
                    // Stops ancestors from intercepting the rest of this gesture once it is
                    // claimed as a horizontal drag.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (trascinando) {
                    scorri((int) dx);
                    // Subtracts only the whole pixels scrolled: a dx of 5.7 scrolls 5 and leaves
                    // 0.7 for the next move. ultimoX moves even when scorri clamped the scroll.
                    ultimoX -= (int) dx;
                }
                break;
        }
        return trascinando;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Seeing every event here lets DOWN be recorded even when a card takes the tap; returning
        // true mid-gesture takes the stream away from the card.
        return gestisciTocco(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestisciTocco(ev);
        // Always true, so when no child takes DOWN the view still receives the MOVE events of the
        // gesture.
        return true;
    }
}
