/*
 * Detail page for one expert analysis, showing the title, tips, content and image of the analysis
 * stored in the static MainActivity.readAnalisys. The list pages set that field in onItemClick
 * before telling the listener, so it must be filled before this view is created. An id may also
 * come from the arguments, but the displayed fields are read only from the static field.
 */
package ph.mivotra.ftw.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrifen.dev.wrappers.DebugLog;

import ph.mivotra.ftw.LazyLoader.ImageLoader;
import ph.mivotra.ftw.MainActivity;
import ph.mivotra.ftw.R;
import ph.mivotra.ftw.wrappers.ImageViewWrapper;

public class ExpertAnalysisFragment extends Fragment {

    public static final String ARG_ANALYSIS_ID = "argAnalysisId";
    private long analysisId;

    ImageLoader imageLoader;

    /**
     * No argument bundle is set here, so onCreate finds null arguments and analysisId keeps its
     * default of 0.
     */
    public static ExpertAnalysisFragment newInstance() {
        ExpertAnalysisFragment myFragment = new ExpertAnalysisFragment();

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.e(getActivity(), "onCreate");
/*Check if there is a Bundle argument*/
        Bundle arguments = getArguments();
        if (arguments != null) {
            /*If there is, get the analysis id specified by the ARG_ANALYSIS_ID key*/
            analysisId = arguments.getLong(ARG_ANALYSIS_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.e(getActivity(), "onCreateView");
        return inflater.inflate(R.layout.expert_analysis, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.e(getActivity(), "onCreateView");


        // A new ImageLoader is built on each view creation and used for the single image below.
        imageLoader = new ImageLoader(getActivity());


        TextView pageTitle = (TextView) view.findViewById(R.id.expertAnalysisPageTitle);
        pageTitle.setText(getActivity().getString(R.string.expert_analysis_string));
        ImageViewWrapper imageHolder = (ImageViewWrapper) view.findViewById(R.id.expertAnalysisImage);
        TextView txtTitle = (TextView) view.findViewById(R.id.expertAnalysisTitle);
        TextView txtTips = (TextView) view.findViewById(R.id.expertAnalysisTips);
        TextView txtContent = (TextView) view.findViewById(R.id.expertAnalysisContent);

        // Throws a NullPointerException if no analysis has been chosen yet; the tips line also
        // gets a leading space.
        txtTitle.setText(MainActivity.readAnalisys.getTitle());
        txtTips.setText(" " + MainActivity.readAnalisys.getTips());
        txtContent.setText(MainActivity.readAnalisys.getContent());
        imageLoader.DisplayImage(MainActivity.readAnalisys.getImageUrl(), imageHolder);
    }


}
