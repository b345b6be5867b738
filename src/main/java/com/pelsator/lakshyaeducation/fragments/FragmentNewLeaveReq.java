/*
 * Sends a new leave request from a three-field form. The submit button calls sendRequest, which
 * reads and trims the fields and refuses with a toast if any is empty. Otherwise it posts them
 * through AppController's shared Volley queue. The reply is shown as a toast, taken from
 * Result[0].Message when the JSON has one.
 */
package com.pelsator.lakshyaeducation.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pelsator.lakshyaeducation.Glob;
import com.pelsator.lakshyaeducation.R;
import com.pelsator.lakshyaeducation.application.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab 0 of the leave-request screen: a form that sends a new leave request.
 */
public class FragmentNewLeaveReq extends Fragment {

    /**
     * Set in onCreateView and read by sendRequest, which only the button created there calls, so
     * they exist whenever it runs.
     */
    EditText fromDate, toDate, reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_leave_req, container, false);
        fromDate = (EditText) view.findViewById(R.id.fromDate);
        toDate = (EditText) view.findViewById(R.id.toDate);
        reason = (EditText) view.findViewById(R.id.reason);
        Button submit = (Button) view.findViewById(R.id.submitLeave);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        return view;
    }

    private void sendRequest() {
        // Final so that the anonymous request below can return it from getParams; the keys are the
        // parameter names posted to the server.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("FromDate", fromDate.getText().toString().trim());
        params.put("ToDate", toDate.getText().toString().trim());
        params.put("Reason", reason.getText().toString().trim());
        // Checked after trimming, so a field of only spaces counts as empty: a reason of " "
        // becomes "" and no request is queued.
        if (params.containsValue("")) {
            Toast.makeText(getActivity(), "Please fill all the fields", Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest request = new StringRequest(Request.Method.POST, Glob.LeaveRequest_Form, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Falls back to the raw body, so a reply without Result[0].Message still shows
                // something; for example {"Result":[{"Message":"Leave request sent"}]} shows Leave
                // request sent.
                String message = response;
                try {
                    message = new JSONObject(response).getJSONArray("Result").getJSONObject(0).getString("Message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Leave request not sent", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley sends this map as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
