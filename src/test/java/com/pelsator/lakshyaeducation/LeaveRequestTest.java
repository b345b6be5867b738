/*
 * Drives the two leave-request tabs against a local WebServiceStub. showTabs starts the stub, puts
 * the app's PagerAdapter on a ViewPager in a bare FragmentActivity and waits until both fragments
 * exist. The tests then fill the form, read the list tab, or inspect what the stub received.
 * Portal.await pumps the main looper so that Volley's callbacks are delivered, and every test must
 * call showTabs first because stop() expects stub to be set.
 */
package com.pelsator.lakshyaeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.pelsator.lakshyaeducation.fragments.FragmentNewLeaveReq;
import com.pelsator.lakshyaeducation.fragments.FragmentOldLeaveReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import webservice.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class LeaveRequestTest {

    WebServiceStub stub;
    ViewPager pager;

    @After
    public void stop() {
        stub.stop();
    }

    /** The two tabs on a ViewPager, as the leave-request screen holds them. */
    private List<Fragment> showTabs(String... records) throws Exception {
        // With no records the stub serves the shipped data file; with records it serves a
        // temporary file holding just those lines.
        stub = Portal.start(records);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        pager = new ViewPager(activity);
        // The pager is given an id so that the fragments the adapter supplies can be attached to
        // it.
        pager.setId(android.R.id.tabcontent);
        activity.setContentView(pager);
        pager.setAdapter(new PagerAdapter(activity.getSupportFragmentManager(), 2));
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Both tabs are created because the pager keeps the page next to the current one alive.
        assertTrue(Portal.await(() -> fragments.getFragments() != null && fragments.getFragments().size() == 2));
        assertEquals(2, pager.getAdapter().getCount());
        return fragments.getFragments();
    }

    private ListView oldRequests() {
        return (ListView) pager.findViewById(R.id.leaveList);
    }

    private Map<String, String> last() {
        // The stub appends records as it receives them, so the last one is the newest leave
        // request.
        return stub.records.get(stub.records.size() - 1);
    }

    private void fill(Fragment form, String from, String to, String reason) {
        ((EditText) form.getView().findViewById(R.id.fromDate)).setText(from);
        ((EditText) form.getView().findViewById(R.id.toDate)).setText(to);
        ((EditText) form.getView().findViewById(R.id.reason)).setText(reason);
        form.getView().findViewById(R.id.submitLeave).performClick();
    }

    @Test
    public void tabsAreTheNewAndOldRequestFragments() throws Exception {
        List<Fragment> tabs = showTabs();
        assertTrue(tabs.get(0) instanceof FragmentNewLeaveReq);
        assertTrue(tabs.get(1) instanceof FragmentOldLeaveReq);
    }

    @Test
    public void storedRequestsAreListed() throws Exception {
        showTabs("Leave_Result\tFromDate=01/02/2027\tToDate=03/02/2027\tReason=Wedding\tStatus=Approved");
        assertTrue(Portal.await(() -> oldRequests().getCount() == 1));
        assertEquals("01/02/2027 to 03/02/2027\nWedding\nApproved", oldRequests().getItemAtPosition(0));
    }

    @Test
    public void sentRequestReachesTheServiceAndShowsInTheOtherTab() throws Exception {
        List<Fragment> tabs = showTabs();
        fill(tabs.get(0), "10/03/2027", "12/03/2027", "Fever");
        // The stub stores each record's array name under the key "", so this waits until the
        // newest record is a Leave_Result, that is, until the POST has been handled.
        assertTrue(Portal.await(() -> last().get("").equals("Leave_Result")));
        Map<String, String> sent = last();
        assertEquals("10/03/2027", sent.get("FromDate"));
        assertEquals("12/03/2027", sent.get("ToDate"));
        assertEquals("Fever", sent.get("Reason"));
        assertTrue(Portal.await(() -> "Leave request sent".equals(ShadowToast.getTextOfLatestToast())));

        // Showing tab 1 makes the old-requests fragment visible, so it reloads and now finds the
        // request just sent, which the stub stores with the status Pending.
        pager.setCurrentItem(1);
        assertTrue(Portal.await(() -> oldRequests().getCount() == 1));
        assertEquals("10/03/2027 to 12/03/2027\nFever\nPending", oldRequests().getItemAtPosition(0));
    }

    @Test
    public void emptyReasonIsRefusedWithoutARequest() throws Exception {
        List<Fragment> tabs = showTabs();
        // A reason of one space trims to empty, so sendRequest stops at its check and shows the
        // toast at once.
        fill(tabs.get(0), "10/03/2027", "12/03/2027", " ");
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        // The path never appears, so await runs its full ten seconds before returning false, and
        // this test takes about that long.
        assertFalse(Portal.await(() -> stub.served.contains("/webservice/WebServiceAndroid.asmx/LeaveRequest_Form")));
    }
}
