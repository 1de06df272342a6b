// Stand-in for the Zendesk help-desk SDK's zendesk.support.requestlist.RequestListActivity (a sign-in
// service, not rebuilt): the list of the user's requests, which this build never fetches: it stays empty.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class RequestListActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("My requests: none (the help desk is an online service, not reached by this build).");
        setContentView(text);
    }

    public static class Builder {
        public void show(Context context) {
            context.startActivity(new Intent(context, RequestListActivity.class));
        }
    }
}
