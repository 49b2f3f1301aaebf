/*
 * Shows the subscription screen: an HTML-styled headline and one image that starts a one-month
 * subscription. The host activity, cast to SubscribeListener when the view is created, receives
 * the request as a product code string. The subscription result comes back to the activity, not to
 * this fragment.
 */
package ph.mivotra.ftw.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrifen.dev.wrappers.DebugLog;

import ph.mivotra.ftw.R;
import ph.mivotra.ftw.listeners.SubscribeListener;

public class SubscriptionFragment extends Fragment {

    private SubscribeListener listener;

    public static SubscriptionFragment newInstance() {
        SubscriptionFragment f = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        DebugLog.e(getActivity(), "onCreateView");

        // Taken from the activity on each view creation. The activity must implement
        // SubscribeListener or this cast throws ClassCastException.
        listener = (SubscribeListener)getActivity();

        return inflater.inflate(R.layout.subscribe, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.e(getActivity(), "onViewCreated");

        // text view page title

        TextView pageTitle = (TextView)view.findViewById(R.id.text_page_title);
        pageTitle.setText(Html.fromHtml("Get Our Expert Tips at <i>GOALCAST</i> Now and start making profits daily."));

        // image view 1 month subscribe

        view.findViewById(R.id.image_one_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onRequestSubscribe("1month150expert");

            }
        });
    }

}
