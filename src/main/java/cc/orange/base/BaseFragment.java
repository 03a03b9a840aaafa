/*
 * Fragment helpers that pass loading calls on to the host activity when it is a BaseActivity, and
 * read the same saved token.
 */
package cc.orange.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

public class BaseFragment extends Fragment {
    public void showLoading_base(Context context) {
        // Checks the context that was passed in, not getActivity(). Any context that is not a
        // BaseActivity makes this a no-op.
        if (context instanceof BaseActivity) ((BaseActivity) context).showLoading_base(context);
    }

    public void cancelLoading() {
        // Does nothing when the fragment is detached or hosted by another activity type.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).cancelLoading();
    }

    public String getTokens() {
        return new ZXSharedPrefUtil().getString("token", "");
    }
}
