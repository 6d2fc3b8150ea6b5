/*
 * Activity implementing Admob whose run simply calls MainActivity.showInterstital.
 */
package unnamed;

import android.app.Activity;

import com.dorbenor.friutslegend.MainActivity;

final class admob extends Activity implements Admob {
    public final void run() {
        MainActivity.showInterstital();
    }
}
