// Stand-in for the Tapjoy SDK's custom placement, the type the host loads this plug-in as.
package com.tapjoy.mediation;

import android.content.Context;
import android.os.Bundle;

public interface TJCustomPlacement {

    void requestContentWithCustomPlacementParams(Context context, TJCustomPlacementListener listener, Bundle bundle);

    void showContent();
}
