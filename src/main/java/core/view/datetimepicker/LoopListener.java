package core.view.datetimepicker;

/**
 * Told the zero-based index of the item a LoopView settles on.
 */
public interface LoopListener {
    /**
     * item stays within the list, because a looping wheel wraps and a non-looping one is held in
     * range.
     */
    void onItemSelect(int item);
}
