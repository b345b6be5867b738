/*
 * Lists earlier leave requests in a ListView. loadRequests sends a GET for the Leave_Result array
 * through AppController's queue and replaces the list's adapter with one text row per record. It
 * runs from onCreateView and again whenever the pager marks this tab visible, so a request sent
 * from the other tab appears when the user switches back.
 */
package com.pelsator.lakshyaeducation.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelsator.lakshyaeducation.Glob;
import com.pelsator.lakshyaeducation.R;
import com.pelsator.lakshyaeducation.application.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Tab 1 of the leave-request screen: the requests sent before, with their dates, reason and status.
 * It loads them when created and again each time the tab is shown.
 */
public class FragmentOldLeaveReq extends Fragment {

    ListView leaveList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, so the inflated view is cast and returned
        // directly.
        leaveList = (ListView) inflater.inflate(R.layout.fragment_old_leave_req, container, false);
        loadRequests();
        return leaveList;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while leaveList is still null; that
        // case is skipped because onCreateView loads anyway.
        if (isVisibleToUser && leaveList != null) {
            loadRequests();
        }
    }

    private void loadRequests() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Glob.GetLeave_Result, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArrayList<String> rows = new ArrayList<String>();
                try {
                    JSONArray array = response.getJSONArray("Leave_Result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // A record with FromDate A, ToDate B, Reason Fever and Status Pending
                        // gives the three-line row "A to B", "Fever", "Pending".
                        rows.add(item.getString("FromDate") + " to " + item.getString("ToDate") + "\n"
                                + item.getString("Reason") + "\n" + item.getString("Status"));
                    }
                } catch (JSONException e) {
                    // A missing field stops the loop but keeps the rows already built, and the
                    // adapter below is still set with them.
                    Toast.makeText(leaveList.getContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                leaveList.setAdapter(new ArrayAdapter<String>(leaveList.getContext(), android.R.layout.simple_list_item_1, rows));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(leaveList.getContext(), "Leave requests not loaded", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
