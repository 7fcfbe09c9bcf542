// Stand-in for HiddenActivity's Play-services failure listeners (library lambdas with no public name): report to the request's receiver, finish.
package credentials;

import static androidx.credentials.playservices.controllers.CredentialProviderBaseController.*;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import androidx.credentials.playservices.HiddenActivity;

public final class HiddenActivityFailure {
    public static void report(HiddenActivity activity, Exception e) {
        Intent intent = activity.getIntent();
        ResultReceiver receiver = intent.getParcelableExtra(RESULT_RECEIVER_TAG);
        if (receiver != null) {
            String type = intent.getStringExtra(TYPE_TAG);
            Bundle bundle = new Bundle();
            bundle.putBoolean(FAILURE_RESPONSE_TAG, true);
            // This stub reports every failure as unknown, while the library's listeners report an
            // ApiException with a retryable status code as interrupted.
            bundle.putString(EXCEPTION_TYPE_TAG, type != null && type.startsWith("CREATE") ? CREATE_UNKNOWN : GET_UNKNOWN);
            bundle.putString(EXCEPTION_MESSAGE_TAG, e.getMessage());
            receiver.send(Integer.MAX_VALUE, bundle);
        }
        activity.finish();
    }
}
