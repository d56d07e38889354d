/*
 * Holds one configuration entry as public fields, each with a setter that only assigns and checks
 * nothing. There is no constructor logic, so every String starts null and both ints start 0 until
 * something sets them. Functions.show reads qureka_image_url, qureka_url and set_colos_popup_sec
 * from entry 0 of Star_Plus_Splace_Activity.video_downloader; the other fields are read by code
 * outside this class.
 */
package com.obrelin.startplustvshow.localad;

/**
 * One entry of the remote configuration that the splash fetches: which ad network each slot uses,
 * the ad unit ids, and the game and quiz links. The screens read the fields of entry 0 directly.
 */
public class Star_Plus_Model {

    /**
     * Glide loads this into the popup image in Functions.show; while null, the image stays empty.
     */
    public String qureka_image_url;
    public String check_qureka_popup;
    /**
     * Kept as a primitive, so it reads 0 when never set.
     */
    public int set_open_popup_sec;
    /**
     * Passed straight to Handler.postDelayed in Functions.show, so 5000 keeps the popup up for 5
     * seconds, and an unset 0 closes it on the next turn of the message loop.
     */
    public int set_colos_popup_sec;
    /**
     * These plain strings are read by code outside this class and stay null until their setters
     * run.
     */
    public String admob_appid;
    public String admob_splash_interid;
    public String admob_interid;
    public String admob_nativeid;
    public String admob_bannerid;
    public String appnext_inter_id;
    public String appnext_native_id;
    public String appnext_banner_id;
    public String startappid;
    public String gamezop_url;
    public String check_gamezop_btn;
    /**
     * Uri.parse turns this into the data of the custom-tab intent that a tap on the popup image
     * starts.
     */
    public String qureka_url;
    public String check_qureka_btn;
    public String check_ad_banner;
    public String check_ad_native;
    /**
     * The spellings chaeck_ad_splash and check_ad_serial_cetagory_list are used as they stand by
     * their setters, so any code that refers to them must use the same spellings.
     */
    public String chaeck_ad_splash;
    public String check_ad_start_inter;
    public String check_ad_taptostart_inter;
    public String check_ad_adview_exit;
    public String check_ad_serial_cetagory_list;
    public String check_ad_serial_episode_list;
    /**
     * The numbered fb_ fields are independent strings; nothing in this class ties a number to a
     * screen.
     */
    public String fb_inter1;
    public String fb_inter2;
    public String fb_inter3;
    public String fb_inter4;
    public String fb_inter5;
    public String fb_inter6;
    public String fb_banner1;
    public String fb_banner2;
    public String fb_native_banner1;
    public String fb_native_banner2;
    public String fb_native_banner3;
    public String fb_native_banner4;
    public String fb_native_banner5;
    public String fb_native_banner6;
    public String fb_native_banner7;
    public String fb_native1;

    /**
     * Each setter only assigns its argument; because the fields are public, readers and writers
     * can also bypass the setters entirely.
     */
    public void setQureka_image_url(String qureka_image_url) {
        this.qureka_image_url = qureka_image_url;
    }

    public void setCheck_qureka_popup(String check_qureka_popup) {
        this.check_qureka_popup = check_qureka_popup;
    }

    /**
     * Takes an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setSet_open_popup_sec(Integer set_open_popup_sec) {
        this.set_open_popup_sec = set_open_popup_sec;
    }

    /**
     * Same unboxing as above: a null argument throws NullPointerException instead of leaving the
     * field at 0.
     */
    public void setSet_colos_popup_sec(Integer set_colos_popup_sec) {
        this.set_colos_popup_sec = set_colos_popup_sec;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public void setAdmob_splash_interid(String admob_splash_interid) {
        this.admob_splash_interid = admob_splash_interid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public void setAppnext_inter_id(String appnext_inter_id) {
        this.appnext_inter_id = appnext_inter_id;
    }

    public void setAppnext_native_id(String appnext_native_id) {
        this.appnext_native_id = appnext_native_id;
    }

    public void setAppnext_banner_id(String appnext_banner_id) {
        this.appnext_banner_id = appnext_banner_id;
    }

    public void setStartappid(String startappid) {
        this.startappid = startappid;
    }

    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }

    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }

    public void setQureka_url(String qureka_url) {
        this.qureka_url = qureka_url;
    }

    public void setCheck_qureka_btn(String check_qureka_btn) {
        this.check_qureka_btn = check_qureka_btn;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public void setChaeck_ad_splash(String chaeck_ad_splash) {
        this.chaeck_ad_splash = chaeck_ad_splash;
    }

    public void setCheck_ad_start_inter(String check_ad_start_inter) {
        this.check_ad_start_inter = check_ad_start_inter;
    }

    public void setCheck_ad_taptostart_inter(String check_ad_taptostart_inter) {
        this.check_ad_taptostart_inter = check_ad_taptostart_inter;
    }

    public void setCheck_ad_adview_exit(String check_ad_adview_exit) {
        this.check_ad_adview_exit = check_ad_adview_exit;
    }

    public void setCheck_ad_serial_cetagory_list(String check_ad_serial_cetagory_list) {
        this.check_ad_serial_cetagory_list = check_ad_serial_cetagory_list;
    }

    public void setCheck_ad_serial_episode_list(String check_ad_serial_episode_list) {
        this.check_ad_serial_episode_list = check_ad_serial_episode_list;
    }

    public void setFb_inter1(String fb_inter1) {
        this.fb_inter1 = fb_inter1;
    }

    public void setFb_inter2(String fb_inter2) {
        this.fb_inter2 = fb_inter2;
    }

    public void setFb_inter3(String fb_inter3) {
        this.fb_inter3 = fb_inter3;
    }

    public void setFb_inter4(String fb_inter4) {
        this.fb_inter4 = fb_inter4;
    }

    public void setFb_inter5(String fb_inter5) {
        this.fb_inter5 = fb_inter5;
    }

    public void setFb_inter6(String fb_inter6) {
        this.fb_inter6 = fb_inter6;
    }

    public void setFb_banner1(String fb_banner1) {
        this.fb_banner1 = fb_banner1;
    }

    public void setFb_banner2(String fb_banner2) {
        this.fb_banner2 = fb_banner2;
    }

    public void setFb_native_banner1(String fb_native_banner1) {
        this.fb_native_banner1 = fb_native_banner1;
    }

    public void setFb_native_banner2(String fb_native_banner2) {
        this.fb_native_banner2 = fb_native_banner2;
    }

    public void setFb_native_banner3(String fb_native_banner3) {
        this.fb_native_banner3 = fb_native_banner3;
    }

    public void setFb_native_banner4(String fb_native_banner4) {
        this.fb_native_banner4 = fb_native_banner4;
    }

    public void setFb_native_banner5(String fb_native_banner5) {
        this.fb_native_banner5 = fb_native_banner5;
    }

    public void setFb_native_banner6(String fb_native_banner6) {
        this.fb_native_banner6 = fb_native_banner6;
    }

    public void setFb_native_banner7(String fb_native_banner7) {
        this.fb_native_banner7 = fb_native_banner7;
    }

    public void setFb_native1(String fb_native1) {
        this.fb_native1 = fb_native1;
    }
}
