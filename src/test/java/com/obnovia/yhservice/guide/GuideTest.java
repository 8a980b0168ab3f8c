/*
 * Opens HomeActivity on its guide tab through PartScreens and checks GuideFragment's three
 * GuideListFragment pages, each found by its BUS_TYPE_KEY argument. openTab waits until the pages
 * hold 3, 3 and 4 guides. titles, list and open read or tap rows of a page's guide_lv.
 * addRepairGuides writes repair guides straight into TestServer's stored list, so tests can page
 * them in, search for them, and open web, video and image guides into the activity each one
 * starts.
 */
package com.obnovia.yhservice.guide;

import static com.obnovia.yhservice.part.PartScreens.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnovia.stubserver.StubServer;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.PhotoViewActivity;
import com.obnovia.yhservice.activity.VideoViewActivity;
import com.obnovia.yhservice.activity.WebActivity;
import com.obnovia.yhservice.fragment.GuideFragment;
import com.obnovia.yhservice.fragment.GuideListFragment;
import com.obnovia.yhservice.model.RepairGuide;
import com.obnovia.yhservice.part.PartScreens;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The guide tab of HomeActivity: guides of three types, searched by title, paged, each opened. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Kept from TestServer.start for its baseUrl, which builds the guide urls the tests add or
     * expect.
     */
    StubServer server;
    HomeActivity home;
    GuideFragment guide;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login(TestServer.WORKER);
    }

    private void openTab() {
        home = PartScreens.home(R.id.tab_guide);
        guide = PartScreens.fragment(home.getSupportFragmentManager(), GuideFragment.class);
        TestServer.waitFor(() -> titles(0).size() == 3 && titles(1).size() == 3 && titles(2).size() == 4);
    }

    /** The list of the page at index (0 repair, 1 wear, 2 contacts). */
    private ListView list(int index) {
        List<GuideListFragment> pages = guide.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuideListFragment).map(f -> (GuideListFragment) f).collect(Collectors.toList());
        // Page index 0, 1, 2 maps to bus type "1", "2", "3"; null is returned when no page carries
        // that bus type.
        String busType = String.valueOf(index + 1);
        for (GuideListFragment page : pages) {
            if (busType.equals(page.getArguments().getString(GuideListFragment.BUS_TYPE_KEY))) {
                return (ListView) page.getView().findViewById(R.id.guide_lv);
            }
        }
        return null;
    }

    private List<String> titles(int index) {
        return items(list(index), RepairGuide.class).stream().map(g -> g.title).collect(Collectors.toList());
    }

    /** Taps the row of the guide and returns the screen it starts. */
    private Intent open(int index, String title) {
        // The tap goes to ll_guide inside the row; PartScreens.row picks the row whose RepairGuide
        // has exactly this title.
        PartScreens.row(list(index), RepairGuide.class, g -> title.equals(g.title)).findViewById(R.id.ll_guide).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Publishes repair guides titled 检修要点 1 to count on the server. */
    private void addRepairGuides(int count) {
        // The stored list is added to in place, and the tests then see the new guides on the
        // server's next query.
        List<RepairGuide> guides = TestServer.stored("guides");
        for (int i = 1; i <= count; i++) {
            RepairGuide g = new RepairGuide();
            g.busType = "1";
            g.title = "检修要点 " + i;
            // Each added guide has bus type 1, the repair page at index 0, and a body url on the
            // test server.
            g.bodyUrlType = "1";
            g.bodyUrl = server.baseUrl() + "protocol.html";
            guides.add(g);
        }
    }

    @Test
    public void listsGuidesByType() {
        openTab();
        assertEquals(3, titles(0).size());
        assertTrue(titles(0).contains("制动系统检修步骤"));
        assertTrue(titles(1).contains("易损件更换周期表"));
        assertTrue(titles(2).contains("服务协议"));
        ViewPager pager = (ViewPager) guide.getView().findViewById(R.id.view_pager);
        guide.getView().findViewById(R.id.tstv_wear).performClick();
        assertEquals(1, pager.getCurrentItem());
        guide.getView().findViewById(R.id.tstv_contacts).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void searchesByTitle() {
        openTab();
        EditText search = (EditText) guide.getView().findViewById(R.id.edit_search);
        search.setText("视频");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> titles(0).size() == 1 && titles(1).size() == 1 && titles(2).size() == 1);
        assertEquals("动力电池包更换操作视频", titles(0).get(0));
        assertEquals("刹车片更换视频", titles(1).get(0));
        assertEquals("售后热线使用说明视频", titles(2).get(0));

        // a search that found nothing, pulled up once guides that match it are published
        search.setText("检修要点");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> titles(0).isEmpty());
        // The empty result comes first; only then are three matching guides added, and pulling up
        // under the same search must bring them in.
        addRepairGuides(3);
        TestServer.pullUp(list(0));
        TestServer.waitFor(() -> titles(0).size() == 3);
    }

    @Test
    public void loadsTheNextPageWhenPulledUp() {
        // With 3 stored repair guides plus 20 added before the tab opens, the first load shows 20
        // rows and one pull-up brings the total to 23.
        addRepairGuides(20);
        home = PartScreens.home(R.id.tab_guide);
        guide = PartScreens.fragment(home.getSupportFragmentManager(), GuideFragment.class);
        TestServer.waitFor(() -> titles(0).size() == 20);
        TestServer.pullUp(list(0));
        TestServer.waitFor(() -> titles(0).size() == 23);
        assertTrue(titles(0).contains("检修要点 20"));
        // With all 23 shown, another pull-up must only toast 已全部加载 and leave the count unchanged.
        TestServer.pullUp(list(0));
        assertEquals("已全部加载", ShadowToast.getTextOfLatestToast());
        assertEquals(23, titles(0).size());
    }

    @Test
    public void opensWebVideoAndImageGuides() {
        openTab();
        Intent web = open(0, "制动系统检修步骤");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = server.baseUrl() + "files/guide-brake.html";
        assertEquals(url, web.getStringExtra(WebActivity.WEB_URL_KEY));
        // Each started intent is also used to build its activity, which checks that its extras are
        // enough for that screen to show the guide.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

        Intent video = open(0, "动力电池包更换操作视频");
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, video).setup().get();
        TextView title = ((StandardGSYVideoPlayer) player.findViewById(R.id.detail_player)).getTitleTextView();
        assertEquals("动力电池包更换操作视频", title.getText().toString());

        Intent image = open(0, "高压线束接线图");
        assertEquals(PhotoViewActivity.class.getName(), image.getComponent().getClassName());
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, image).setup().get();
        ImageView view = (ImageView) photo.findViewById(R.id.iv_photo);
        TestServer.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        // The bitmap width of 24 is compared with that of the image the server serves for this
        // guide.
        assertEquals(24, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
