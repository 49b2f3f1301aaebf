/*
 * Static page that inflates the advertise layout and fills its title and body text from string
 * resources once the view exists.
 */
package ph.mivotra.ftw.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrifen.dev.wrappers.DebugLog;

import ph.mivotra.ftw.R;

public class AdvertiseFragment extends Fragment {


    /**
     * An empty argument bundle is attached; the page reads nothing from it.
     */
    public static AdvertiseFragment newInstance() {
        AdvertiseFragment myFragment = new AdvertiseFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.e(getActivity(), "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.advertise, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.e(getActivity(), "onViewCreated");

        // Both texts are set here, after inflation, because findViewById needs the inflated view.
        TextView pageTitle = (TextView) view.findViewById(R.id.advertisePageTitle);
        pageTitle.setText(getActivity().getString(R.string.advertise_with_us_string));

        TextView content = (TextView) view.findViewById(R.id.advertiseContent);
        content.setText(getActivity().getString(R.string.advertise_with_us_message));

    }


}
