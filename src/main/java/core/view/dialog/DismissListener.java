/*
 * Declares a callback with one no-argument method for reporting a dismissal.
 */
package core.view.dialog;

public interface DismissListener {

    void onDismiss();

}
