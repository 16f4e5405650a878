// Stand-in for the drama SDK's view-model base (com.bytedance.sdk.djx): a plain androidx ViewModel.
package com.bytedance.sdk.djx.core.business.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
