// Library code that R8 merged into SettingsList: a list that clears its owner's cache on every
// change (the HTML parser's child-element list). Nothing in the program builds it. Kept out of the
// build (pom.xml).

package app.ui;

import java.util.ArrayList;
import java.util.Collection;

import app.data.ListOwner;

/**
 * While listType is 6, each mutator first sets the owner's cache to null and then changes the
 * list. Only the methods overridden here clear the cache; other mutators inherited from ArrayList
 * leave it alone.
 */
final class SettingsListLibrary extends ArrayList {

    /**
     * Set to 6 by the only constructor, so every switch below always takes the tracked branch.
     */
    public final int listType;
    public final Object owner;

    /**
     * The capacity only presizes the backing array, and the list starts empty. The owner must be a
     * ListOwner, because invalidateCache casts it.
     */
    public SettingsList(ListOwner tuneViewModel, int capacity) {
        super(capacity);
        this.listType = 6;
        this.owner = tuneViewModel;
    }

    /**
     * The cache is cleared before the change. It is therefore cleared even when the change then
     * throws, such as for an index out of range, or changes nothing.
     */
    public final void addAtTracked(int index, Object element) {
        invalidateCache();
        super.add(index, element);
    }

    /**
     * Every override below dispatches on listType the same way: 6 goes to its tracked twin, and
     * any other value goes to the plain ArrayList method.
     */
    @Override
    public final void add(int index, Object element) {
        switch (listType) {
            case 6:
                addAtTracked(index, element);
                return;
            default:
                super.add(index, element);
                return;
        }
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        switch (listType) {
            case 6:
                return addAllAtTracked(index, collection);
            default:
                return super.addAll(index, collection);
        }
    }

    public final boolean addTracked(Object element) {
        invalidateCache();
        return super.add(element);
    }

    public final boolean addAllAtTracked(int index, Collection collection) {
        invalidateCache();
        return super.addAll(index, collection);
    }

    @Override
    public final void clear() {
        switch (listType) {
            case 6:
                clearTracked();
                return;
            default:
                super.clear();
                return;
        }
    }

    public final boolean addAllTracked(Collection collection) {
        invalidateCache();
        return super.addAll(collection);
    }

    public final void clearTracked() {
        invalidateCache();
        super.clear();
    }

    /**
     * Nulling the owner's cache field drops any value computed from the old contents. A null or
     * non-ListOwner owner fails here, before the list changes.
     */
    public final void invalidateCache() {
        ((ListOwner) owner).cache = null;
    }

    public final Object removeAtTracked(int index) {
        invalidateCache();
        return super.remove(index);
    }

    /**
     * The cache is cleared even when the element is absent and remove returns false.
     */
    public final boolean removeTracked(Object element) {
        invalidateCache();
        return super.remove(element);
    }

    public final boolean removeAllTracked(Collection collection) {
        invalidateCache();
        return super.removeAll(collection);
    }

    /**
     * An empty range, with fromIndex equal to toIndex, still clears the cache.
     */
    public final void removeRangeTracked(int fromIndex, int toIndex) {
        invalidateCache();
        super.removeRange(fromIndex, toIndex);
    }

    /**
     * Retaining with a collection that holds every element changes nothing but still clears the
     * cache.
     */
    public final boolean retainAllTracked(Collection collection) {
        invalidateCache();
        return super.retainAll(collection);
    }

    /**
     * Returns the element that was replaced at index, as ArrayList.set does.
     */
    public final Object setTracked(int index, Object element) {
        invalidateCache();
        return super.set(index, element);
    }

    @Override
    public final Object remove(int index) {
        switch (listType) {
            case 6:
                return removeAtTracked(index);
            default:
                return super.remove(index);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (listType) {
            case 6:
                return removeAllTracked(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        switch (listType) {
            case 6:
                removeRangeTracked(fromIndex, toIndex);
                return;
            default:
                super.removeRange(fromIndex, toIndex);
                return;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (listType) {
            case 6:
                return retainAllTracked(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final Object set(int index, Object element) {
        switch (listType) {
            case 6:
                return setTracked(index, element);
            default:
                return super.set(index, element);
        }
    }

    @Override
    public final boolean add(Object element) {
        switch (listType) {
            case 6:
                return addTracked(element);
            default:
                return super.add(element);
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (listType) {
            case 6:
                return addAllTracked(collection);
            default:
                return super.addAll(collection);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (listType) {
            case 6:
                return removeTracked(element);
            default:
                return super.remove(element);
        }
    }

}
