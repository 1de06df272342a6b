// Stand-in for the Zendesk help-desk SDK's zendesk.support.guide.HelpCenterActivity (a sign-in service, not
// rebuilt): says plainly that the help centre is an online service that this build does not reach.
package zendesk.support.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HelpCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help centre: an online service, not reached by this build.");
        setContentView(text);
    }
}
