/*
 * A horizontal pane of pages, laid out in one table row, that snaps to a page once the user stops
 * scrolling. addPage wraps each page in a padded cell, setWidth makes every cell as wide as the
 * pane, and act spots the frame where scrolling ends and calls snapToPage.
 */
package com.zaldadex.moko.graphics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class PagedScrollPane extends ScrollPane {

	private float pageIndex = -1;
	private boolean wasScrolling = false;
	private Table pages;
	private float pageWidth = 1000;

	public PagedScrollPane() {
		super(null);
		pages = new Table();
		pages.defaults().space(50f);
		this.setWidget(pages);
	}

	public void addPage(Actor page) {
		Table container = new Table();
		container.defaults().pad(20f, 40f, 20f, 40f);
		container.center();
		container.add(page).fill().expand();
		pages.add(container).expandY().fillY();
    }
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// The snap runs only on the change from scrolling to idle, so it happens once per gesture
		// and not on every frame.
		if( !wasScrolling || isPanning() || isDragging() || isFlinging() ) {
            wasScrolling = isPanning() || isDragging() || isFlinging();
        } else {
            wasScrolling = false;
            snapToPage();
        }
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		if( pages != null ) {
			for (Cell cell : pages.getCells())
				cell.width(width);
			pages.invalidate();	
		}
	}

	private void snapToPage() {

		float width = getWidth();
        float scrollPos = getScrollX();
        float maxX = this.getMaxX();

        // At either end no snap is applied, and the pane stays at its limit.
        if( scrollPos >= maxX || scrollPos <= 0 ) {
            return;
        }
		
        Array<Actor> actors = pages.getChildren();
        if( actors.size > 0 ) {

            float pageX = 0;
            float pageWidth = 0;

            for( Actor actor : actors ) {
                pageX = actor.getX();
                pageWidth = actor.getWidth();
                // The first page whose midpoint lies past the scroll position is chosen; if none
                // does, the loop leaves the last page selected.
                if( scrollPos < (pageX + pageWidth * 0.5) ) {
                    break;
                }
            }

            setScrollX(MathUtils.clamp(pageX - (width - pageWidth) / 2, 0, maxX));
        }
	}

}
