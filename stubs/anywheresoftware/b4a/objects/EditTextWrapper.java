/*
 * Replacement of B4A's runtime (not the original): B4A's EditText.
 */
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
}
