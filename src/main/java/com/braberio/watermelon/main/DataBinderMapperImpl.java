package com.braberio.watermelon.main;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import com.braberio.watermelon.main.databinding.ActivityAccountCancelResultBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.RuntimeException;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYACCOUNTCANCELRESULT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braberio.watermelon.main.R.layout.activity_account_cancel_result, LAYOUT_ACTIVITYACCOUNTCANCELRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(Object component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTCANCELRESULT: {
          if ("layout/activity_account_cancel_result_0".equals(tag)) {
            return new ActivityAccountCancelResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancel_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
