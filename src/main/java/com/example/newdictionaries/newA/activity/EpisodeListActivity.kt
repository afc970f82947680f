/*
 * Shows a ViewPager of list pages, one per entry in a fixed list of TabModel objects, with a
 * TabLayout strip and a TabNavigator picker kept in step with the pager. initViews builds the list
 * and hands it to ListAdapter for the pager. It then binds the TabLayout to the pager and
 * registers a page listener that records the visible page in currentPage. Tapping iv_more calls
 * showTabs, which builds the TabNavigator once and marks currentPage in it. Picking an entry comes
 * back through onTabSelected, which moves the pager, and the pager then updates currentPage and
 * the tab strip, so the pager position is the one source of the selected page.
 */
package com.example.newdictionaries.newA.activity

import app.ui.dialog.TabNavigator
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.example.newdictionaries.R.id
import com.example.newdictionaries.adapter.ListAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.TabModel
import com.google.android.material.tabs.TabLayout
import com.zss.zhzd.R

/**
 * The activity passes itself to TabNavigator as the selection listener, which is why it implements
 * OnTabSelectListener.
 */
class EpisodeListActivity : Baseactivity(),TabNavigator.OnTabSelectListener {
    /**
     * Mirrors the pager's position. Starting at 0 matches the pager's first page before any
     * selection event arrives.
     */
    var currentPage = 0
    /**
     * Stays null until the first iv_more click, so a screen that never opens the picker never
     * builds one.
     */
    var tabNavigator: TabNavigator? = null
    fun showTabs(tabModels: List<TabModel>)
    {
        // Built only once. Later calls ignore their tabModels argument and reuse the navigator
        // built from the first list. That holds here because the click handler always passes the
        // same list.
        if (tabNavigator == null)
            tabNavigator = TabNavigator(this, tabModels, this)
        // Marks the page that is visible now. For example, after swiping to page 3 and tapping
        // iv_more, index 3 is selected in the navigator.
        tabNavigator!!.selectTab(currentPage)
    }

    override fun onTabSelected(index: Int) {

        // Index i here means page i of the same list given to the adapter. Setting currentItem
        // fires onPageSelected, which updates currentPage, and the TabLayout follows through its
        // binding to the pager.
        findViewById<ViewPager>(id.viewpager).currentItem=index
    }

    override fun initViews() {
        // The base class's initViews runs before any of the view lookups below.
        super.initViews()
        // List order defines every position. Entry i is pager page i, tab i and navigator index i.
        // Reordering, inserting or removing entries shifts all three together, since the adapter
        // and the navigator receive this same list instance.
        val tabModels= arrayListOf<TabModel>().apply {
            // This is the only entry with an empty path; every other entry starts with /t/. Its
            // label also ends with a space.
            add(TabModel("","全部 "))
            // Paths keep their percent escapes, such as %2B, %2F and %3D, exactly as written.
            // Changing the escaping changes the string the adapter receives for that page.
            add(TabModel("/t/5pCe56yR5ryr55S7","搞笑漫画"))
            add(TabModel("/t/6ISR5q6L5a%2B56K%2Bd","脑残对话"))
            add(TabModel("/t/5oG25pCe5Zu%2B54mH","恶搞图片"))
            add(TabModel("/t/5oG25L2c5Ymn","恶作剧"))
            add(TabModel("/t/57OX5LqL","糗事"))
            add(TabModel("/t/54iG56yR572R5paH","爆笑网文"))
            add(TabModel("/t/55%2Bt5L%2Bh56yR6K%2Bd","短信笑话"))
            add(TabModel("/t/56yR6K%2Bd5Zu%2B54mH","笑话图片"))
            add(TabModel("/t/5YaF5ra156yR6K%2Bd","内涵笑话"))
            add(TabModel("/t/5bm96buY5Zu%2B54mH","幽默图片"))
            add(TabModel("/t/54iG56yRZ2lm","爆笑gif"))
            add(TabModel("/t/5pCe56yR55%2Bt5L%2Bh","搞笑短信"))
            add(TabModel("/t/6IGM5Zy656yR6K%2Bd","职场笑话"))
            add(TabModel("/t/6ISR562L5oCl6L2s5byv","脑筋急转弯"))
            add(TabModel("/t/57uP5YW456yR6K%2Bd","经典笑话"))
            add(TabModel("/t/5Ya356yR6K%2Bd","冷笑话"))
            add(TabModel("/t/56We5Zue5aSN","神回复"))
            add(TabModel("/t/5peg6IqC5pON","无节操"))
            add(TabModel("/t/56yR6K%2Bd5aSn5YWo","笑话大全"))
            add(TabModel("/t/5a625bqt6Laj5LqL","家庭趣事"))
            add(TabModel("/t/5qCh5Zut6Laj5LqL","校园趣事"))
            add(TabModel("/t/5pq06LWw5ryr55S7","暴走漫画"))
            add(TabModel("/t/54aK5a2p5a2Q","熊孩子"))
            add(TabModel("/t/5aWz5rGJ5a2Q","女汉子"))
            add(TabModel("/t/5YaF5ra15q615a2Q","内涵段子"))
            add(TabModel("/t/5pCe56yR54Wn54mH","搞笑照片"))
            add(TabModel("/t/576O5aWz5Yqo5oCB5Zu%2B","美女动态图"))
            add(TabModel("/t/54ix5oOF","爱情"))
            add(TabModel("/t/6YeN5Y%2Bj5ZGz","重口味"))
            add(TabModel("/t/5pCe56yR5Zu%2B54mH","搞笑图片"))
            add(TabModel("/t/5pCe56yR5q615a2Q","搞笑段子"))
            add(TabModel("/t/5aSr5aa756yR6K%2Bd","夫妻笑话"))
            add(TabModel("/t/5bm96buY56yR6K%2Bd","幽默笑话"))
            add(TabModel("/t/54iG56yR5Zu%2B54mH","爆笑图片"))
            add(TabModel("/t/5byA5b%2BD5LiA5Yi7","开心一刻"))
            add(TabModel("/t/5bm96buY5oG25pCe","幽默恶搞"))
            add(TabModel("/t/5aW956yR55qE56yR6K%2Bd","好笑的笑话"))
            add(TabModel("/t/54iG56yR5ryr55S7","爆笑漫画"))
            add(TabModel("/t/6IqC5pel56yR6K%2Bd","节日笑话"))
            add(TabModel("/t/56yR6K%2Bd5pWF5LqL","笑话故事"))
            add(TabModel("/t/6Iux6K%2Bt56yR6K%2Bd","英语笑话"))
            add(TabModel("/t/6ICD6K%2BV","考试"))
            add(TabModel("/t/5piO5pif","明星"))
            add(TabModel("/t/5aSn6bmF","大鹅"))
            add(TabModel("/t/6Zu35Lq65qCH6K%2Bt","雷人标语"))
            add(TabModel("/t/6ZSA6a2C","销魂"))
            add(TabModel("/t/5a2m5rij","学渣"))
            add(TabModel("/t/576k5Li7","群主"))
            add(TabModel("/t/5oOF5L6j5ZC15p62","情侣吵架"))
            add(TabModel("/t/6LSl5a625aiY5Lus","败家娘们"))
            add(TabModel("/t/6ICB5amG","老婆"))
            add(TabModel("/t/5pCe5oCq","搞怪"))
            add(TabModel("/t/6Ium6YC8","苦逼"))
            add(TabModel("/t/5aWz5pyL5Y%2BL","女朋友"))
            add(TabModel("/t/5a6F55S3","宅男"))
            add(TabModel("/t/5a6k5Y%2BL","室友"))
            add(TabModel("/t/6IWQ5aWz","腐女"))
            add(TabModel("/t/5bCP5LyZ5Ly0","小伙伴"))
            add(TabModel("/t/5ZKM5bCa","和尚"))
            add(TabModel("/t/5ZOI5aOr5aWH","哈士奇"))
            add(TabModel("/t/5aWl54m55pu8","奥特曼"))
            add(TabModel("/t/5bCP5piO","小明"))
            add(TabModel("/t/5riF5piO6IqC","清明节"))
            add(TabModel("/t/5YyX5LiK5bm%2F","北上广"))
            add(TabModel("/t/5aWz5Y%2B45py6","女司机"))
            add(TabModel("/t/5oSa5Lq66IqC","愚人节"))
            add(TabModel("/t/5YWJ5qON6IqC","光棍节"))
            add(TabModel("/t/5aWz56We","女神"))
            add(TabModel("/t/5Yqo5ryr","动漫"))
            add(TabModel("/t/5pil6IqC","春节"))
            add(TabModel("/t/5YWD5pem","元旦"))
            add(TabModel("/t/5Yqx5b%2BX","励志"))
            add(TabModel("/t/5bGM5Lid55S35aOr","屌丝男士"))
            add(TabModel("/t/6aqa5bm0","骚年"))
            add(TabModel("/t/5Z%2B65Y%2BL","基友"))
            add(TabModel("/t/5aa55a2Q","妹子"))
            add(TabModel("/t/5oOF5Lq66IqC","情人节"))
            add(TabModel("/t/6auY6ICD","高考"))
            add(TabModel("/t/54iG56yR","爆笑"))
            add(TabModel("/t/6Ze66Jyc","闺蜜"))
            add(TabModel("/t/5bGM5Lid","屌丝"))
            add(TabModel("/t/6ZqU5aOB6ICB546L","隔壁老王"))
            add(TabModel("/t/5Yy755aX","医疗"))
            add(TabModel("/t/5ZGo5pif6amw","周星驰"))
            add(TabModel("/t/5oao6LGG5YWI55Sf","憨豆先生"))
            add(TabModel("/t/5rao5ae%2F5Yq%2F","涨姿势"))
            add(TabModel("/t/5Lyk5LiN6LW3","伤不起"))
            add(TabModel("/t/56KJ5aCh","碉堡"))
            add(TabModel("/t/6IqC5pON","节操"))
            add(TabModel("/t/5Za15pif5Lq6","喵星人"))
            add(TabModel("/t/5rGq5pif5Lq6","汪星人"))
            add(TabModel("/t/6YCG5aSp","逆天"))
            add(TabModel("/t/6buE55Oc","黄瓜"))
            add(TabModel("/t/5aWH6JGp","奇葩"))
            add(TabModel("/t/6JOd57%2BU","蓝翔"))
            add(TabModel("/t/5pCe5Z%2B6","搞基"))
            add(TabModel("/t/5ZCD6LSn","吃货"))
            add(TabModel("/t/5byA5oi%2F","开房"))
            add(TabModel("/t/5bm057uI5aWW","年终奖"))
            add(TabModel("/t/54KS6IKh","炒股"))
            add(TabModel("/t/6Z2S5bKb5aSn6Jm%2B","青岛大虾"))
            add(TabModel("/t/56eL6KOk","秋裤"))
            add(TabModel("/t/6KGo55m95q615a2Q","表白段子"))
            add(TabModel("/t/5b%2Br6YCS","快递"))
            add(TabModel("/t/54uX5bim","狗带"))
            add(TabModel("/t/6YaJ5LqG","醉了"))
            add(TabModel("/t/6YKq5oG25Yqo5oCB5Zu%2B","邪恶动态图"))
            add(TabModel("/t/5pil6L%2BQ","春运"))
            add(TabModel("/t/6aG65Y%2Bj5rqc","顺口溜"))
            add(TabModel("/t/54S25bm25Y21","然并卵"))
            add(TabModel("/t/6YCX5q%2BU","逗比"))
            add(TabModel("/t/6LSx5Lq6","贱人"))
            add(TabModel("/t/6Zu%2B6Zy%2B","雾霾"))
            add(TabModel("/t/5L%2Bd6K%2BB5LiN5omT5q275L2g","保证不打死你"))
            add(TabModel("/t/6auY5a%2BM5biF","高富帅"))
            add(TabModel("/t/5Y2V6Lqr54uX","单身狗"))
            add(TabModel("/t/5ZCQ5qe9","吐槽"))
            add(TabModel("/t/6JuL55a8","蛋疼"))
            add(TabModel("/t/5by66L%2Br55eH","强迫症"))
            add(TabModel("/t/6Zu35Lq6","雷人"))
            add(TabModel("/t/5Lmw5a6256eA","买家秀"))
            add(TabModel("/t/5LqM6LSn","二货"))
            add(TabModel("/t/5byx54iG5LqG","弱爆了"))
            add(TabModel("/t/5bGx5a%2Bo","山寨"))
            add(TabModel("/t/MkI%3D","2B"))
            add(TabModel("/t/5Y6f5Yib","原创"))
            add(TabModel("/t/57uT5ama","结婚"))
            add(TabModel("/t/5bmz6IO4","平胸"))
            add(TabModel("/t/5L2c5q27","作死"))
            add(TabModel("/t/5bGM5Lid55S3","屌丝男"))
            add(TabModel("/t/6YCG6KKt","逆袭"))
            add(TabModel("/t/6KW%2F5ri46K6w","西游记"))
            add(TabModel("/t/56m%2F6LaK","穿越"))
            add(TabModel("/t/54K55ZCN","点名"))
            add(TabModel("/t/5Yqg54%2Bt","加班"))
            add(TabModel("/t/5Y2W6JCM","卖萌"))
            add(TabModel("/t/5oiR55qE6YCX6YC86ICB54i4","我的逗逼老爸"))
            add(TabModel("/t/54mb5LuU6KOk55qE5pWF5LqL","牛仔裤的故事"))
            add(TabModel("/t/5bm96buY5aWz5Y%2BL","幽默女友"))
            add(TabModel("/t/6L%2BY5rKh5pyJ5o%2BS5ZGi","还没有插呢"))
            add(TabModel("/t/5bm96buY6YWS5L%2Bd","幽默酒保"))
            add(TabModel("/t/5oiR55qE5aW96ICB5amG","我的好老婆"))
            add(TabModel("/t/6YCX5q%2BU5a2m5rij","逗比学渣"))
            add(TabModel("/t/5aWH54m555qE5omT5omu","奇特的打扮"))
            add(TabModel("/t/5bm96buY5a6g54mp","幽默宠物"))
            add(TabModel("/t/57q45bC%2F6KOk6Laj5Zu%2B","纸尿裤趣图"))
            add(TabModel("/t/6by75a2Q6L%2BH5pWP","鼻子过敏"))
            add(TabModel("/t/6YeN5Y%2Bj5ZGz55S35aWz56yR6K%2Bd","重口味男女笑话"))
            add(TabModel("/t/6YKq5oG25YaF5ra15Zu%2B54mH","邪恶内涵图片"))
            add(TabModel("/t/6by754KO56yR6K%2Bd","鼻炎笑话"))
            add(TabModel("/t/6YeN5Y%2Bj5ZGz5q%2BB5riF5paw","重口味毁清新"))
            add(TabModel("/t/5bm96buY55qE5bCP54yr","幽默的小猫"))
            add(TabModel("/t/6Zmq5L2g5Y%2BY6IOW","陪你变胖"))
            add(TabModel("/t/5pCe56yR5a6g54mp","搞笑宠物"))
            add(TabModel("/t/5oG25pCe6JKZ5aic5Li96I6O","恶搞蒙娜丽莎"))
            add(TabModel("/t/5aWl6L%2BQ","奥运"))
            add(TabModel("/t/5a2m5Lmg6Iux6K%2Bt","学习英语"))
            add(TabModel("/t/5L2g5bCx5piv5bGM5Lid","你就是屌丝"))
            add(TabModel("/t/6YeN5Y%2Bj5ZGz5L2c5q27","重口味作死"))
            add(TabModel("/t/5oGp54ix5oOF5L6j","恩爱情侣"))
            add(TabModel("/t/576O5aWz57q56Lqr5Zu%2B54mH","美女纹身图片"))
            add(TabModel("/t/5b2q5oKN576O5aWz","彪悍美女"))
            add(TabModel("/t/6a2F5Yqb57q56Lqr","魅力纹身"))
            add(TabModel("/t/5pCe56yR5a6j5Lyg5aOB55S7","搞笑宣传壁画"))
            add(TabModel("/t/5aWH6JGp5Y6V5omA5aOB55S7","奇葩厕所壁画"))
            add(TabModel("/t/5oG25pCe5aWz5rGJ5a2Q5aOB55S7","恶搞女汉子壁画"))
        }
        // The adapter is set before setupWithViewPager so that the TabLayout can build its tabs
        // from this adapter's pages. Pages come from supportFragmentManager, so each page is a
        // fragment.
        findViewById<ViewPager>(id.viewpager).adapter = ListAdapter(supportFragmentManager, tabModels)
        // This binding works both ways. Tapping a tab moves the pager, and swiping the pager moves
        // the tab selection.
        findViewById<TabLayout>(id.tablayout)
            .setupWithViewPager(findViewById<ViewPager>(id.viewpager))

        // The pager is looked up again by id on each use rather than kept in a field. This
        // listener sees changes made by swipes, by tab taps and by onTabSelected alike.
        findViewById<ViewPager>(id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Left empty on purpose. The interface requires all three methods, and only
            // onPageSelected is needed to track the page.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // This is the only place currentPage changes after start, whether the page changes by
            // swipe, by a TabLayout tap or by onTabSelected.
            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            // Left empty for the same reason as onPageScrolled; scroll state plays no part in
            // tracking the page.
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The lambda captures the local tabModels list, so every click passes the same list to
        // showTabs.
        findViewById<ImageView>(id.iv_more)
            .setOnClickListener(View.OnClickListener {  showTabs(tabModels)})

    }

    /**
     * The layout must contain the viewpager, tablayout and iv_more views looked up in initViews.
     */
    override fun getLayoutId(): Int {
        // The layout comes from com.zss.zhzd.R, while the view ids come from the imported
        // com.example.newdictionaries.R.id. Both classes must agree on these resources for the
        // lookups to find the views.
        return R.layout.activity_episode_list
    }
}
