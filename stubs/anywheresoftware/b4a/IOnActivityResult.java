/*
 * Replacement of B4A's runtime (not the original): the callback that BA.startActivityForResult
 * registers and that receives the started activity's result.
 */
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent data);
}
