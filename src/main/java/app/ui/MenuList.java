package app.ui;

public final class MenuList
{
    public int itemCount = 0;
    public BaseWidget[] items = null;
    public int[][] positions = null;
    public MenuList parent = null;
    public int focusedIndex = 0;
    public int selectedIndex = 0;
    public boolean enabled = true;
    public static int[] defaultBounds = {0, 0, 0, 10000};
    public int[] viewBounds;
    public int[] scrollState;
    private static int[] scrollBarColors = {15062950, 15985879, 14798748, 11630095, 7753226};
    public static int scrollBarWidth = 4;
    public static int scrollBarX = 0;
    public static int scrollStep = 20;
    public static boolean smoothScroll = false;
    private static int smoothStep = 5;
    private int displayedOffset = 0;
    private static final int[] savedClip = new int[4];
    
    public MenuList()
    {
        this(10);
    }

    public MenuList(int capacity)
    {
        viewBounds = new int[4];
        scrollState = new int[4];
        items = new BaseWidget[capacity];
        positions = new int[capacity][2];
        System.arraycopy(defaultBounds, 0, scrollState, 0, defaultBounds.length);
    }

    public MenuList(int capacity, MenuList parent)
    {
        this(capacity);
        this.parent = parent;
    }

    public final void focusFirst()
    {
        for (int i = 0; i < itemCount; i++)
        {
            if (items[i].enabled)
            {
                setSelectedIndex(i, true);
                break;
            }
        }
    }

    public final void setSelectedIndex(int index, boolean focused)
    {
        if (-1 < index && index < itemCount && items[index].enabled)
        {
            items[selectedIndex].focused = false;
            selectedIndex = index;
            items[selectedIndex].focused = focused;
            updateFocus();
        }
    }

    /**
     * Scroll the view to ensure the given item is visible.
     * First recalculates viewBounds from all items' current y-positions,
     * then adjusts scrollState[1] (scroll offset) to bring the item in view.
     */
    public final void scrollToItem(int index)
    {
        int distAboveTop;
        int distBelowBottom;

        updateBounds();

        // How much does this item's top edge stick above the visible area?
        distAboveTop = positions[index][1] + items[index].offsetY()
                       - viewBounds[1] - scrollState[1];

        if (distAboveTop < 0)
        {
            // Item is above the viewport -- scroll up by its overshoot
            scrollState[1] += distAboveTop;
            return;
        }

        // How much does this item's bottom edge stick below the visible area?
        distBelowBottom = positions[index][1] - viewBounds[1]
                          + items[index].height + items[index].offsetY()
                          - scrollState[3] - scrollState[1];

        if (distBelowBottom > 0)
        {
            // Item is below the viewport -- scroll down by its overshoot
            scrollState[1] += distBelowBottom;
            return;
        }
    }

    public final void setPressed(boolean pressed)
    {
        items[selectedIndex].pressed = pressed;
    }

    /**
     * Move forward or backward by one step, wrapping around the list.
     *
     * @param index  starting position
     * @param step   direction: negative = backward, positive = forward
     * @return the next index after the step, wrapped to stay in [0, itemCount)
     */
    private int nextIndex(int index, int step)
    {
        // Adding itemCount before the modulo keeps a step of -1 from index 0 non-negative: (0 - 1
        // + 5) % 5 = 4. This relies on |step| being at most itemCount; a step of -6 with 5 items
        // from index 0 would give -1. With itemCount 0 the modulo divides by zero.
        return (index + step + itemCount) % itemCount;
    }

    /**
     * Find the next enabled (selectable) item starting from {@code index},
     * stepping in {@code step} direction and wrapping around.
     *
     * Repeatedly advances by one with wrap-around until it lands on a
     * selectable item.  Gives up and returns the original starting position
     * if every item is disabled.
     *
     * @param index  starting position
     * @param step   direction: negative = backward, positive = forward
     * @return the first selectable index found, or {@code index} if none found
     */
    private int findEnabledIndex(int index, int step)
    {
        // The scan is capped at itemCount steps, so an all-unselectable list returns after a full
        // lap back at the starting index instead of looping forever.
        for (int scan = 0; scan < itemCount; scan++)
        {
            index = nextIndex(index, step);

            if (items[index].enabled) break;
        }

        return index;
    }

    /**
     * Returns {@code true} if the item at {@code index} is fully visible in the view.
     *
     * An item is fully visible when its top edge (accounting for {@link #viewBounds viewBounds}[1])
     * is at or below the current {@link #scrollState scrollState}[1] scroll offset,
     * AND its bottom edge is at or above {@code scrollState[1] + scrollState[3]}.
     *
     * Note: {@code viewBounds[1]} is the minimum y-position of all items (captured during
     * {@link #updateBounds updateBounds}), representing the true top of the content region.
     * Subtracting it gives the position relative to the visible view area.
     *
     * For widgets with {@code offsetY()}, the visual top/bottom are shifted by that offset,
     * so the checks account for it.
     *
     * @param index  the item to check
     * @return {@code true} if the item lies entirely within the current view, {@code false} otherwise
     */
    public final boolean isItemVisible(int index)
    {
        // A view height of 0 means the list is unbounded (no scrolling viewport), so every item
        // counts as visible.
        if (scrollState[3] == 0)
        {
            return true;
        }

        return (positions[index][1] - viewBounds[1] + items[index].offsetY() >= scrollState[1]
                && positions[index][1] + items[index].offsetY() + items[index].height - viewBounds[1] <= scrollState[1] + scrollState[3]);
    }

    private void changeFocus(int newIndex, int oldIndex, int step)
    {
        // Between two ActionItems focus does not wrap: a backward step that lands on a higher
        // index, or a forward step that lands on a lower one, leaves focus where it is.
        if (items[oldIndex] instanceof ActionItem && items[newIndex] instanceof ActionItem)
        {
            if (step < 0 && oldIndex < newIndex)
            {
                return;
            }

            if (step > 0 && oldIndex > newIndex)
            {
                return;
            }
        }

        items[oldIndex].focused = false;
        items[newIndex].focused = true;
        selectedIndex = newIndex;
        updateFocus();
    }

    private void updateFocus()
    {
        // Only the previously focused ActionItem is cleared, and only when focus actually moved
        // away from it.
        if (focusedIndex != selectedIndex && items[focusedIndex] instanceof ActionItem)
        {
            ((ActionItem)items[focusedIndex]).clearFocus();
        }

        if (items[selectedIndex] instanceof ActionItem)
        {
            int key;

            // Keys 35 and 7 are passed on to the ActionItem as key 2, so all three reach handleKey
            // as the same value.
            if ((key = GameEngine.lastKey) == 35 || key == 7)
            {
                key = 2;
            }

            ((ActionItem)items[selectedIndex]).handleKey(key);
            // focusedIndex tracks only ActionItems; when the new selection is another widget type
            // it keeps pointing at the last ActionItem so that item can be cleared later.
            focusedIndex = selectedIndex;
        }
    }

    public final void navigate(int dir)
    {
        int idx = findEnabledIndex(selectedIndex, dir);

        // Selection changes only when the target item is navigable, and, as in changeFocus, never
        // by wrapping past either end of the list.
        if (items[idx].enabled)
        {
            if (dir < 0 && selectedIndex < idx)
            {
                return;
            }

            if (dir > 0 && selectedIndex > idx)
            {
                return;
            }

            changeFocus(idx, selectedIndex, dir);

            if (!isItemVisible(selectedIndex))
            {
                scrollToItem(selectedIndex);
            }
        }
    }

    private void scrollBy(int direction, int delta)
    {
        if (scrollState[3] == 0)
        {
            return;
        }

        // direction / |direction| reduces any non-zero direction to +1 or -1, so only its sign
        // matters; a direction of 0 divides by zero.
        scrollState[1] += direction / Math.abs(direction) * delta;

        if (scrollState[1] < 0)
        {
            scrollState[1] = 0;
        }

        // Clamp so the bottom of the view never passes the content height; e.g. content 300, view
        // 120 caps the offset at 180. This runs after the zero clamp, so when content is shorter
        // than the view the offset ends up negative.
        if (scrollState[1] + scrollState[3] > viewBounds[3])
        {
            scrollState[1] = viewBounds[3] - scrollState[3];
        }
    }

    /**
     * Recalculate viewBounds from all items' current y-positions.
     * viewBounds[1] = minimum top edge across all items (relative top of content).
     * viewBounds[3] = total content height (max bottom edge minus viewBounds[1]).
     */
    private void updateBounds()
    {
        // 10000 is the starting minimum, so items placed at y of 10000 or more cannot lower it.
        // With no items the top stays at 10000 and the height becomes 0 - 10000.
        viewBounds[1] = 10000;
        viewBounds[3] = 0;

        for (int i = 0; i < itemCount; i++)
        {
            viewBounds[1] = Math.min(viewBounds[1], positions[i][1] + items[i].offsetY());
            viewBounds[3] = Math.max(viewBounds[3], positions[i][1] + items[i].height + items[i].offsetY());
        }

        // viewBounds[3] holds the maximum bottom edge until here and becomes the height from the
        // topmost item; e.g. tops at 40 and bottoms at 340 give a height of 300.
        viewBounds[3] -= viewBounds[1];
    }

    public final void moveFocusByKey(int dir)
    {
        int idx;
        boolean canScroll;

        // Sync viewBounds to current positions before any use
        updateBounds();

        // The key goes to the focused ActionItem only for keys 2 and 5, and only while the
        // selected item is a visible ActionItem. When handleKey reports it consumed the key, focus
        // and scroll stay put. The short-circuit order means the cast runs only after the selected
        // item is known to be an ActionItem.
        if ((GameEngine.lastKey != 2 && GameEngine.lastKey != 5) || !(items[selectedIndex] instanceof ActionItem) || !isItemVisible(selectedIndex) || !((ActionItem)items[focusedIndex]).handleKey(GameEngine.lastKey))
        {
            // ---- Content is taller than the view -- scrolling is possible ----
            if (viewBounds[3] > scrollState[3])
            {
                idx = findEnabledIndex(selectedIndex, dir);

                // ---- Next enabled item wraps around the list end -- decide whether to change focus or scroll ----
                if (isBeyond(selectedIndex, idx, dir))
                {
                    canScroll = false;

                    // ---- Wrap only when the current item is selectable and the list holds no ActionItem ----
                    if (items[selectedIndex].enabled)
                    {
                        boolean foundAction = false;

                        for (int i = 0; i < itemCount; i++)
                        {
                            if (items[i] instanceof ActionItem)
                            {
                                foundAction = true;
                                break;
                            }
                        }

                        // ---- At scroll bottom/top boundary -- wrap around ----
                        if (!foundAction && ((dir > 0 && scrollState[1] == viewBounds[3] - scrollState[3]) || (dir < 0 && scrollState[1] == 0)))
                        {
                            // Reset scroll to the other boundary (top <-> bottom)
                            scrollState[1] = dir > 0 ? 0 : viewBounds[3] - scrollState[3];
                            // The displayed offset jumps straight to the new offset so smooth
                            // scrolling does not animate across the whole list.
                            displayedOffset = scrollState[1];
                            canScroll = true;
                        }
                    }

                    if (canScroll)
                    {
                        changeFocus(idx, selectedIndex, dir);
                        return;
                    }
                }
                // ---- Next item is on the same side of the boundary and visible -- check its neighbor ----
                else if (selectedIndex != idx && isItemVisible(idx))
                {
                    // The item after the new target is checked too, so a move also brings the
                    // following item into view when both fit.
                    int next = nextIndex(idx, dir);

                    // ---- Check whether both items fit in the view together ----
                    canScroll = false;

                    if (scrollState[3] != 0)
                    {
                        int min = Math.min(positions[idx][1] + items[idx].offsetY(), positions[next][1] + items[next].offsetY());
                        int max = Math.max(positions[idx][1] + items[idx].height + items[idx].offsetY(), positions[next][1] + items[next].height + items[next].offsetY());
                        // If the two items together are taller than the view, the view is not
                        // scrolled to show both, and focus just moves.
                        canScroll = max - min <= scrollState[3];
                    }
                    else
                    {
                        canScroll = true;
                    }

                    if (canScroll && !isBeyond(idx, next, dir))
                    {
                        // Check whether both items are currently visible; if not, scroll to reveal the neighbor
                        canScroll = false;

                        if (scrollState[3] != 0)
                        {
                            int min = Math.min(positions[idx][1] + items[idx].offsetY(), positions[next][1] + items[next].offsetY());
                            int max = Math.max(positions[idx][1] + items[idx].height + items[idx].offsetY(), positions[next][1] + items[next].height + items[next].offsetY());
                            canScroll = min - viewBounds[1] >= scrollState[1] && max - viewBounds[1] <= scrollState[1] + scrollState[3];
                        }
                        else
                        {
                            canScroll = true;
                        }

                        if (!canScroll)
                        {
                            scrollToItem(next);
                        }
                    }

                    changeFocus(idx, selectedIndex, dir);
                    return;
                }

                // No item change applies, so the view scrolls by a fixed step of scrollStep pixels
                // and the selection stays.
                scrollBy(dir, scrollStep);
            }
            else
            {
                idx = findEnabledIndex(selectedIndex, dir);

                // With all content visible, focus just moves, wrapping at either end, with no
                // scrolling.
                if (selectedIndex != idx)
                {
                    changeFocus(idx, selectedIndex, dir);
                }
            }
        }
    }

    /**
     * True when a step in direction dir from "from" to "to" wrapped around the list end: forward
     * to a lower index or backward to a higher one.
     */
    private static boolean isBeyond(int from, int to, int dir)
    {
        if ((dir > 0 && from > to) || (dir < 0 && from < to))
        {
            return true;
        }

        return false;
    }

    public final void addItem(BaseWidget item, int x, int y)
    {
        // When the arrays are full they grow by one slot, so each add past the starting capacity
        // copies both arrays once.
        if (itemCount >= items.length)
        {
            BaseWidget[] grownItems;
            int[][] grownPositions;
            grownItems = new BaseWidget[items.length + 1];
            grownPositions = new int[items.length + 1][2];
            System.arraycopy(items, 0, grownItems, 0, itemCount);
            System.arraycopy(positions, 0, grownPositions, 0, itemCount);
            items = grownItems;
            positions = grownPositions;
        }

        items[itemCount] = item;
        positions[itemCount][0] = x;
        positions[itemCount][1] = y;
        itemCount++;
        // Height 0 makes the next paint recompute bounds; the scroll offset also resets to the
        // top.
        viewBounds[3] = 0;
        scrollState[1] = 0;
        displayedOffset = scrollState[1];
    }

    public final int findIndexById(int id)
    {
        for (int i = 0; i < itemCount; i++)
        {
            if (items[i] instanceof Component && id == Integer.parseInt(((Component)items[i]).number))
            {
                return i;
            }

            // A Button shows no number, so its id is what a key matches.
            if (items[i] instanceof Button && id == items[i].id)
            {
                return i;
            }
        }

        return -1;
    }

    public final int itemAt(int x, int y)
    {
        int index;

        if (viewBounds[3] > scrollState[3])
        {
            // When the list can scroll, taps outside the view's vertical band hit nothing.
            if (y < viewBounds[1] || y > viewBounds[1] + scrollState[3])
            {
                return -1;
            }

            if (x >= scrollBarX && x <= scrollBarX + scrollBarWidth)
            {
                index = 1;

                // ---- Determine scroll direction: if pointer is in the top half, scroll up; bottom half scrolls down ----
                if (y < viewBounds[1] + (scrollState[3] >> 1))
                {
                    index = -1;
                }

                scrollBy(index, scrollState[3] * 3 / 10);
            }
        }

        for (int i = 0; i < itemCount; i++)
        {
            if (items[i].enabled)
            {
                int width = items[i].width;
                int height = items[i].height;
                int localX = x - items[i].offsetX();
                int localY = y - items[i].offsetY();

                // Item hit boxes are tested in content coordinates, so the scroll offset is
                // subtracted from the item's y, and the edges count as inside.
                if (localX >= positions[i][0] && localY >= positions[i][1] - scrollState[1] && localX <= positions[i][0] + width && localY <= positions[i][1] + height - scrollState[1])
                {
                    return i;
                }
            }
        }

        return -1;
    }

    public final void paint()
    {
        if (viewBounds[3] == 0)
        {
            updateBounds();
        }

        // Reset graphics (0,0), then save clip from the zeroed state
        BitmapFont.graphics.translate(-BitmapFont.graphics.getTranslateX(), -BitmapFont.graphics.getTranslateY());
        savedClip[0] = BitmapFont.graphics.getClipX();
        savedClip[1] = BitmapFont.graphics.getClipY();
        savedClip[2] = BitmapFont.graphics.getClipWidth();
        savedClip[3] = BitmapFont.graphics.getClipHeight();

        if (smoothScroll)
        {
            if (scrollState[1] != displayedOffset)
            {
                int step;

                // Smooth scrolling moves the displayed offset toward the target by smoothStep
                // pixels per paint. When the remaining distance is shorter than that, the step
                // drops to 1 pixel in that direction; e.g. 3 left moves by 1, not 5.
                if (Math.abs(step = Math.abs(scrollState[1] - displayedOffset) / (scrollState[1] - displayedOffset) * smoothStep) > Math.abs(scrollState[1] - displayedOffset))
                {
                    step = Math.abs(step) / step;
                }

                displayedOffset += step;
                // Setting ready asks for another paint while the animation has not reached its
                // target.
                BitmapFont.ready = true;
            }
        }
        else
        {
            displayedOffset = scrollState[1];
        }

        if (viewBounds[3] > scrollState[3])
        {
            BitmapFont.graphics.setClip(0, viewBounds[1], BitmapFont.screenWidth, scrollState[3]);
        }

        for (int i = 0; i < itemCount; i++)
        {
            // Each item is drawn with the origin at its own position shifted up by the displayed
            // offset, so widgets paint in local coordinates.
            BitmapFont.graphics.translate(positions[i][0] - BitmapFont.graphics.getTranslateX(), positions[i][1] - displayedOffset - BitmapFont.graphics.getTranslateY());
            items[i].paint();
        }

        // Reset graphics, then restore the clip that was saved at the beginning
        BitmapFont.graphics.translate(-BitmapFont.graphics.getTranslateX(), -BitmapFont.graphics.getTranslateY());
        BitmapFont.graphics.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);

        if (viewBounds[3] > scrollState[3])
        {
            if (scrollBarX == 0)
            {
                // The scroll bar x is set once, 8 pixels left of screenWidth, unless a non-zero
                // scrollBarX was assigned already.
                scrollBarX = BitmapFont.screenWidth - 8;
            }

            BitmapFont.graphics.setColor(scrollBarColors[0]);
            BitmapFont.graphics.fillRect(scrollBarX, viewBounds[1], scrollBarWidth, scrollState[3]);
            // Thumb height and y scale the view by the view/content ratio; e.g. view 120, content
            // 300, offset 90 gives a thumb 48 high at 36.
            int thumbHeight = scrollState[3] * scrollState[3] / viewBounds[3];
            int thumbY = scrollState[3] * displayedOffset / viewBounds[3];
            BitmapFont.graphics.setColor(scrollBarColors[1]);
            BitmapFont.graphics.drawLine(scrollBarX, viewBounds[1] + thumbY, scrollBarX + scrollBarWidth - 1, viewBounds[1] + thumbY);
            BitmapFont.graphics.setColor(scrollBarColors[2]);
            BitmapFont.graphics.drawLine(scrollBarX, viewBounds[1] + thumbY + 1, scrollBarX, viewBounds[1] + thumbY + thumbHeight - 1);
            BitmapFont.graphics.setColor(scrollBarColors[3]);
            BitmapFont.graphics.fillRect(scrollBarX + 1, viewBounds[1] + thumbY + 1, scrollBarWidth - 2, thumbHeight - 1);
            BitmapFont.graphics.setColor(scrollBarColors[4]);
            BitmapFont.graphics.drawLine(scrollBarX + scrollBarWidth - 1, viewBounds[1] + thumbY + 1, scrollBarX + scrollBarWidth - 1, viewBounds[1] + thumbY + thumbHeight - 1);
            BitmapFont.graphics.drawLine(scrollBarX, viewBounds[1] + thumbY + thumbHeight, scrollBarX + scrollBarWidth - 1, viewBounds[1] + thumbY + thumbHeight);
        }
    }

    /**
     * Bubble-sort helper: returns an index array that sorts items
     * ascending by their current y-position (positions[i][1]).
     *
     * Used by the layout and renumbering methods to process items
     * in top-to-bottom visual order without physically moving the
     * items themselves.
     *
     * @return array of indices sorted by y-position (ascending)
     */
    private int[] sortedIndices()
    {
        int[] indices = new int[itemCount];

        for (int i = 0; i < itemCount; i++)
        {
            indices[i] = i;
        }

        boolean sorted;

        do
        {
            sorted = true;

            // Items with equal y keep their insertion order, since only strictly greater values
            // are swapped.
            for (int j = 0; j < itemCount - 1; j++)
            {
                if (positions[indices[j]][1] > positions[indices[j + 1]][1])
                {
                    int temp = indices[j];
                    indices[j] = indices[j + 1];
                    indices[j + 1] = temp;
                    sorted = false;
                }
            }
        }
        while (!sorted);
        return indices;
    }

    public final void layoutVertical(int startY, int gap)
    {
        int[] order = sortedIndices();
        int lastY = -1;
        int margin = startY;
        // order[0] assumes at least one item; an empty list throws here.
        BaseWidget anchorItem = items[order[0]];

        for (int i = 0; i < itemCount; i++)
        {
            // The first item of each original row sets the row's y and advances startY by its own
            // height. The tallest item scanned for the row becomes the anchor that later items
            // with the same row value align to.
            if (lastY != positions[order[i]][1])
            {
                anchorItem = items[order[i]];
                int j = i;

                // The scan runs from the row's first item to the first y that differs.
                while (j < itemCount && positions[order[i]][1] == positions[order[j]][1])
                {
                    if (anchorItem.height < items[order[j++]].height)
                    {
                        anchorItem = items[order[j - 1]];
                    }
                }

                lastY = positions[order[i]][1];
                margin = startY;
                positions[order[i]][1] = startY - items[order[i]].offsetY();
                startY += items[order[i]].height + gap;
                continue;
            }

            if (items[order[i]].row == anchorItem.row)
            {
                positions[order[i]][1] = margin - anchorItem.offsetY();
            }
            else
            {
                positions[order[i]][1] = margin - items[order[i]].offsetY();
            }

            int bottomY = margin + items[order[i]].height + gap;

            // startY ends below the deepest item laid out so far, so the next row clears it.
            if (startY < bottomY)
            {
                startY = bottomY;
            }
        }

        viewBounds[3] = 0;
        scrollState[1] = 0;
        displayedOffset = scrollState[1];
    }

    public final void layoutHorizontal(int startX, int gap)
    {
        int[] order = sortedIndices();
        int indent = 0;

        // Find the indent from the first Component, applied to rows that begin with a Component
        for (int i = 0; i < itemCount; i++)
        {
            if (items[i] instanceof Component)
            {
                indent = ((Component)items[i]).indent;
                break;
            }
        }

        int lastX = -1;
        int currentX = 28;

        for (int i = 0; i < itemCount; i++)
        {
            // Items sitting exactly at half of screenWidth are left where they are.
            if (positions[order[i]][0] != BitmapFont.screenWidth >> 1)
            {
                // Same row as previous item: place at currentX (continuing across)
                if (lastX == positions[order[i]][1])
                {
                    positions[order[i]][0] = currentX - items[order[i]].offsetX();
                }
                else
                {
                    // Start of a new row: apply indent offset for Components
                    currentX = 28;

                    if (items[order[i]] instanceof Component)
                    {
                        currentX = 28 - indent;
                        // A Component that starts a row is widened by the indent, so it keeps its
                        // right edge while starting further left.
                        items[order[i]].width += indent;
                    }

                    lastX = positions[order[i]][1];
                    positions[order[i]][0] = currentX - items[order[i]].offsetX();
                }

                currentX += items[order[i]].width + gap;
            }
        }

        viewBounds[3] = 0;
        scrollState[1] = 0;
        displayedOffset = scrollState[1];
    }

    public final void refreshAll()
    {
        for (int i = 0; i < itemCount; i++)
        {
            if (items[i] instanceof Component)
            {
                ((Component)items[i]).refresh();
            }
        }
    }

    public final void syncMaxValue()
    {
        int sharedMax = -1;

        // Find the highest labelWidth among all Components
        for (int i = 0; i < itemCount; i++)
        {
            if (items[i] instanceof Component)
            {
                sharedMax = Math.max(sharedMax, ((Component)items[i]).labelWidth);
            }
        }

        if (sharedMax > -1)
        {
            // Apply the shared max to every Component
            for (int i = 0; i < itemCount; i++)
            {
                if (items[i] instanceof Component)
                {
                    ((Component)items[i]).labelWidth = sharedMax;
                }
            }
        }
    }

    public final void renumberItems()
    {
        int counter = 1;
        int[] order = sortedIndices();

        for (int i = 0; i < itemCount; i++)
        {
            // Skip non-Component items and Components marked with "-1" (disabled numbering)
            if (items[order[i]] instanceof Component && !((Component)items[order[i]]).number.equals("-1"))
            {
                ((Component)items[order[i]]).number = String.valueOf(counter);
                counter++;
            }
        }
    }

    public final void refreshItems(int type)
    {
        for (int i = 0; i < itemCount; i++)
        {
            if (items[i] instanceof Component)
            {
                ((Component)items[i]).extra = ((Component)items[i]).extra;
            }
        }
    }
}
