package unnamed;

import android.content.Context;

public interface StatusProvider {
     void init(Context context);
     int getStatus();
     int getLevel();
     int getCount();
}
