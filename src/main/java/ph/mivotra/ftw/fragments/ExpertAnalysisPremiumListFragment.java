/*
 * Premium counterpart of the free analysis list: it fetches the premium analyses with a premium
 * query, shows them in the shared analysis_list layout under the premium title, and on a click
 * stores the item in MainActivity.readAnalisys before calling onAnalysisPremiumItemClick on the
 * host. GetServiceData starts from onViewCreated when a connection exists, keeps a progress dialog
 * up while it parses the JSON array into premiumAnalysisArrayList, and binds a new adapter over
 * that list afterwards.
 */
package ph.mivotra.ftw.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.utilities.HardwareUtility;
import com.belrifen.dev.wrappers.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.mivotra.ftw.MainActivity;
import ph.mivotra.ftw.R;
import ph.mivotra.ftw.adapters.AnalysisListPremiumAdapter;
import ph.mivotra.ftw.getset.AnalysisListGetSet;
import ph.mivotra.ftw.listeners.AnalysisListListener;
import ph.mivotra.ftw.utilities.ServiceHandler;

public class ExpertAnalysisPremiumListFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Replaced by a new list on each successful parse; click positions index into it, matching the
     * adapter rows built from it.
     */
    private ArrayList<AnalysisListGetSet> premiumAnalysisArrayList = new ArrayList<AnalysisListGetSet>();
    public static ExpertAnalysisPremiumListFragment newInstance() {
        ExpertAnalysisPremiumListFragment myFragment = new ExpertAnalysisPremiumListFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Shared between the task and onDestroyView, which both dismiss it if it is still showing.
     */
    ProgressDialog pDialog;
    ListView listView;
    ImageView bannerAdImage;
    AnalysisListListener listener;
    ImageBitmapDownloadTaskListener imageDownloadListener;
    AnalysisListPremiumAdapter adapter;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.e(activity, "onAttach");
        // Both casts throw ClassCastException if the host activity lacks either interface.
        listener = (AnalysisListListener) activity;
        imageDownloadListener = (ImageBitmapDownloadTaskListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.e(getActivity(), "onCreateView");
        return inflater.inflate(R.layout.analysis_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.e(getActivity(), "onViewCreated");


        TextView pageTitle = (TextView) view.findViewById(R.id.analysisListPageTitle);
        pageTitle.setText(getActivity().getString(R.string.premium_analysis_string));

        listView = (ListView) view.findViewById(R.id.analysisList);
        listView.setOnItemClickListener(this);

        // Every view creation with a connection starts a new request; otherwise the toast is the
        // only result and no adapter is set.
        if (HardwareUtility.isInternetAvailable(getActivity())) {
            new GetServiceData().execute();
        } else {
            Toast.makeText(getActivity(), "You don't have internet connection." , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog of a request still running goes with the page
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.w(getActivity(), "onItemClick position:" + position + "|id:" + id + "***");

        // Row position is used directly as the list index; readAnalisys is set before the listener
        // runs so the detail page finds it.
        if (listener != null){
            MainActivity.readAnalisys = premiumAnalysisArrayList.get(position);
            listener.onAnalysisPremiumItemClick(position, id);
        }
    }


    /**
     * Runs one request per instance; its scratch fields hold the current JSON object's values
     * while the loop builds each item.
     */
    private class GetServiceData extends AsyncTask<Void, Void, Void> {


        long id;
        String title;
        String datePublished;
        String content;
        String tips;
        String imageUrl;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            // Cancel is disabled, so the user waits for the load or for the page's view to be
            // destroyed.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://www.sportstips.example/uploads/api/winning_tips.php?type=premium", ServiceHandler.GET);

            Log.d("Response: ", "> " + jsonStr);

            // Expects a JSON array of objects carrying id, title, date_publish, content, tips and
            // image_link.
            if (jsonStr != null) {
                try {
                    JSONArray jsonArray = new JSONArray(jsonStr);

                    // Assigned only once the array parses; if a later object lacks a key or holds
                    // the wrong type, the loop stops and the list keeps the earlier items, so a
                    // failure on the fourth of six yields three.
                    premiumAnalysisArrayList = new ArrayList<AnalysisListGetSet>();

                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        id = jsonObj.getLong("id");
                        title = jsonObj.getString("title");
                        datePublished = jsonObj.getString("date_publish");
                        content = jsonObj.getString("content");
                        tips = jsonObj.getString("tips");
                        // The constructor call below takes imageUrl before tips.
                        imageUrl = jsonObj.getString("image_link");



                        // Setting Data we get from json to setter getSet
                        premiumAnalysisArrayList.add(new AnalysisListGetSet(id, title, datePublished, content,
                                imageUrl, tips));



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // A null reply leaves the previous list untouched, so the rebind shows it again.
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Nothing is bound once the page has left the screen
            if (getView() == null)
                return;

            // Reached only while the view exists; the last argument is 1 here and 0 on the free
            // page, and the adapter also gets the host listener.
            adapter = new AnalysisListPremiumAdapter(getActivity(), premiumAnalysisArrayList, listener, 1);
            listView.setAdapter(adapter);

        }

    }

}
