// Stand-in for the Zendesk help-desk SDK's zendesk.support.request.RequestActivity (a sign-in service, not
// rebuilt): shows the fields a new support request would carry; nothing is sent.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zendesk.support.CustomField;

public class RequestActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        ArrayList<String> fields = getIntent().getStringArrayListExtra("fields");
        text.setText("New support request (not sent: the help desk is an online service)\n"
                + (fields == null ? "" : String.join("\n", fields)));
        setContentView(text);
    }

    public static class Builder {
        private final ArrayList<String> fields = new ArrayList<>();

        /**
         * Only each field's value is kept and its id is dropped, whereas the SDK sends every
         * custom field with its id on the new request.
         */
        public Builder withCustomFields(List<CustomField> customFields) {
            for (CustomField field : customFields) {
                fields.add(field.value);
            }
            return this;
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, RequestActivity.class).putStringArrayListExtra("fields", fields));
        }
    }
}
