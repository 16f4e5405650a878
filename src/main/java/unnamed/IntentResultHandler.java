package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentResultHandler<T> {

    ActionResult handleResult(Context context, int requestCode, Intent data);
}
