package com.zaltetra.cwhh;

public final class R {
  private R() {
  }

  public static final class array {
    public static int spinnerList=0x7f030000;

    private array() {}
  }

  public static final class color {
    public static int colorAAA=0x7f06002f;

    public static int colorAccent=0x7f060030;

    public static int colorAliPay_Blue=0x7f060031;

    public static int colorBBB=0x7f060032;

    public static int colorBlack=0x7f060033;

    public static int colorCCC=0x7f060034;

    public static int colorDDD=0x7f060035;

    public static int colorGrey=0x7f060036;

    public static int colorGrey1=0x7f060037;

    public static int colorMemerized=0x7f060038;

    public static int colorPrimary=0x7f060039;

    public static int colorPrimaryDark=0x7f06003a;

    public static int colorRedMiddle=0x7f06003b;

    public static int colorWhite=0x7f06003c;

    public static int colorYear=0x7f06003d;

    public static int holo_blue_dark=0x7f06006e;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin=0x7f070051;

    public static int activity_vertical_margin=0x7f070052;

    public static int activity_vertical_paddingBottom=0x7f070053;

    public static int activity_vertical_paddingTop=0x7f070054;

    private dimen() {}
  }

  public static final class drawable {
    public static int alipay_logo=0x7f080078;

    public static int article_icon=0x7f080079;

    public static int dialogstyle=0x7f080089;

    public static int en_button=0x7f08008a;

    public static int ic_card_membership=0x7f080092;

    public static int ic_chevron_left_black_24dp=0x7f080093;

    public static int ic_email_black_24dp=0x7f080096;

    public static int ic_launcher=0x7f08009a;

    public static int ic_launcher_background=0x7f08009b;

    public static int ic_launcher_foreground=0x7f08009c;

    public static int ic_refresh_black_24dp=0x7f0800a5;

    public static int ic_visibility_black_24dp=0x7f0800a7;

    public static int ic_visibility_off_black_24dp=0x7f0800a8;

    public static int ic_volume_up_black_24dp=0x7f0800a9;

    public static int left_page=0x7f0800aa;

    public static int linearlayout_blue=0x7f0800ab;

    public static int linearlayout_boder=0x7f0800ac;

    public static int linearlayout_boder_focused=0x7f0800ad;

    public static int login_mutidevice=0x7f0800ae;

    public static int login_pic=0x7f0800af;

    public static int login_pic_fail_downlowd=0x7f0800b0;

    public static int login_pwd=0x7f0800b1;

    public static int login_user_name=0x7f0800b2;

    public static int logo=0x7f0800b3;

    public static int logo_vector=0x7f0800b4;

    public static int navigation_style=0x7f0800f1;

    public static int progressbar=0x7f0800ff;

    public static int progressbar2=0x7f080100;

    public static int progressbar_a=0x7f080101;

    public static int progressbar_b=0x7f080102;

    public static int progressbar_c=0x7f080103;

    public static int progressbar_df=0x7f080104;

    public static int right_page=0x7f080105;

    public static int roundbutton=0x7f080106;

    public static int roundbutton_blue=0x7f080107;

    public static int sentence_icon=0x7f080108;

    public static int testphotocut=0x7f08010a;

    public static int uk_button=0x7f08010d;

    public static int wode_icon=0x7f08010e;

    private drawable() {}
  }

  public static final class id {
    public static int About_US=0x7f090001;

    public static int ArticleContent=0x7f090002;

    public static int ArticleImageView=0x7f090003;

    public static int ArticleLayout=0x7f090004;

    public static int ArticleList=0x7f090005;

    public static int ArticleNO=0x7f090006;

    public static int ArticleTitle=0x7f090007;

    public static int ArticleWordlistlayout=0x7f090008;

    public static int BT_Logout=0x7f09000b;

    public static int BT_MemoWord=0x7f09000c;

    public static int BT_MemoWordNO=0x7f09000d;

    public static int BT_Register=0x7f09000e;

    public static int BT_User_cancellation=0x7f09000f;

    public static int Back_Page=0x7f090010;

    public static int Back_Page3=0x7f090011;

    public static int Buy_VIP=0x7f090012;

    public static int Contact_US=0x7f090014;

    public static int Content_List=0x7f090015;

    public static int Content_List_layout=0x7f090016;

    public static int Data_Backup=0x7f090017;

    public static int Data_BackupView=0x7f090018;

    public static int Data_Download_Text=0x7f090019;

    public static int Data_Upload_Text=0x7f09001a;

    public static int Dialog_Cancel=0x7f09001b;

    public static int Dialog_Content=0x7f09001c;

    public static int Dialog_OK=0x7f09001d;

    public static int Edite_Myinfo_Save=0x7f09001e;

    public static int Edite_PictureYZM=0x7f09001f;

    public static int Expansion_Reading=0x7f090020;

    public static int Find_PWD=0x7f090022;

    public static int Forget_PWD=0x7f090023;

    public static int KnowingAdd=0x7f090024;

    public static int KnowingDecrease=0x7f090025;

    public static int Left_Page=0x7f090026;

    public static int Level_A=0x7f090027;

    public static int Level_B=0x7f090028;

    public static int Level_C=0x7f090029;

    public static int Level_DF=0x7f09002a;

    public static int MonthCard_Price=0x7f09002c;

    public static int MonthCard_Selection=0x7f09002d;

    public static int Multi_device=0x7f09002e;

    public static int My_Email=0x7f09002f;

    public static int My_PWD=0x7f090030;

    public static int My_VIPs=0x7f090031;

    public static int Myinfo_Save=0x7f090032;

    public static int Pad_device=0x7f090034;

    public static int Page_Email=0x7f090035;

    public static int Page_PWD=0x7f090036;

    public static int Page_Title=0x7f090037;

    public static int Phone_device=0x7f090038;

    public static int PictureYZM=0x7f090039;

    public static int Privacy_Statement=0x7f09003a;

    public static int ProgressBar_Level_A=0x7f09003b;

    public static int ProgressBar_Level_B=0x7f09003c;

    public static int ProgressBar_Level_C=0x7f09003d;

    public static int ProgressBar_Level_DF=0x7f09003e;

    public static int ProgressName=0x7f09003f;

    public static int Refresh_Page=0x7f090040;

    public static int Register_PictureYZM=0x7f090041;

    public static int Register_UserName=0x7f090042;

    public static int Register_UserPWD1=0x7f090043;

    public static int Register_UserPWD1_Visable=0x7f090044;

    public static int Register_UserPWD2=0x7f090045;

    public static int Register_UserPWD2_Visable=0x7f090046;

    public static int Register_UserPWD_Visable=0x7f090047;

    public static int Register_User_Email=0x7f090048;

    public static int RememberingLevel=0x7f090049;

    public static int RememberingTimes=0x7f09004a;

    public static int Right_Page=0x7f09004b;

    public static int SCROLLER_ID=0x7f09004c;

    public static int SContent=0x7f09004d;

    public static int SContentDetail=0x7f09004e;

    public static int SContentNO=0x7f09004f;

    public static int SStructure=0x7f090054;

    public static int ScrollView1=0x7f090056;

    public static int Sentenc_ArticleTitle=0x7f090057;

    public static int Sentenc_Content=0x7f090058;

    public static int Sentenc_ContentNO=0x7f090059;

    public static int Sentenc_NO=0x7f09005a;

    public static int Sentenc_Year=0x7f09005b;

    public static int SentenceContent=0x7f09005c;

    public static int SentenceContentNO=0x7f09005d;

    public static int SentenceList=0x7f09005e;

    public static int Sentence_all_Content=0x7f09005f;

    public static int Sentencelistlayout=0x7f090060;

    public static int TTS_Wordphonetic=0x7f090063;

    public static int TTS_Wordphonetic1=0x7f090064;

    public static int TabLayoutID=0x7f090065;

    public static int TabLayoutID2=0x7f090066;

    public static int TabLayoutWordGPA=0x7f090067;

    public static int Tab_SetWordGPAs=0x7f090068;

    public static int TotalNO=0x7f090069;

    public static int Total_Price=0x7f09006a;

    public static int User_Agreement=0x7f09006b;

    public static int User_Data_Download=0x7f09006c;

    public static int User_Data_Upload=0x7f09006d;

    public static int User_Email_Before=0x7f09006e;

    public static int User_Info=0x7f09006f;

    public static int User_Login=0x7f090070;

    public static int User_Login_Register=0x7f090071;

    public static int User_Name=0x7f090072;

    public static int User_OtherInformation=0x7f090073;

    public static int User_Register=0x7f090074;

    public static int User_VIP_Card=0x7f090075;

    public static int User_VIP_Expiration_Time=0x7f090076;

    public static int User_VIP_Type=0x7f090077;

    public static int User_VIP_Type_BackGroud=0x7f090078;

    public static int VIP_BuyDate=0x7f090079;

    public static int VIP_Duration=0x7f09007a;

    public static int VIP_State=0x7f09007b;

    public static int VIP_Type=0x7f09007c;

    public static int ViewTitle=0x7f09007d;

    public static int Whole_Layout=0x7f09007e;

    public static int WordDetail=0x7f09007f;

    public static int WordID=0x7f090080;

    public static int WordMeaning=0x7f090081;

    public static int WordMemoLevel=0x7f090082;

    public static int WordMemorized=0x7f090083;

    public static int WordName=0x7f090084;

    public static int WordTitle=0x7f090085;

    public static int Wordcardlayout=0x7f090086;

    public static int Wordphonetic=0x7f090087;

    public static int WordsExtendWords=0x7f090088;

    public static int WordsExtendlist=0x7f090089;

    public static int WordsExtendlist1=0x7f09008a;

    public static int WordsInfo=0x7f09008b;

    public static int WordsList=0x7f09008c;

    public static int WordsMeMo=0x7f09008d;

    public static int WordsMemoLevel=0x7f09008e;

    public static int WordsPhonetic=0x7f09008f;

    public static int WordsSentence=0x7f090090;

    public static int YearCard_Price=0x7f090091;

    public static int YearCard_Selection=0x7f090092;

    public static int YearGPA=0x7f090093;

    public static int YearWordsDetails=0x7f090094;

    public static int Year_Tab_Layout=0x7f090095;

    public static int YearsWords=0x7f090096;

    public static int container=0x7f09010c;

    public static int content=0x7f09010d;

    public static int lin_lay_fragment=0x7f09017f;

    public static int message=0x7f09019f;

    public static int my_data=0x7f0901c0;

    public static int navigation=0x7f0901c1;

    public static int navigation_dashboard=0x7f0901ca;

    public static int navigation_home=0x7f0901cc;

    public static int navigation_notifications=0x7f0901ce;

    public static int play_words=0x7f0901fd;

    public static int user_information=0x7f090284;

    private id() {}
  }

  public static final class layout {
    public static int activity_article=0x7f0c001c;

    public static int activity_expansion_reading=0x7f0c001d;

    public static int activity_expansion_reading_article_page=0x7f0c001e;

    public static int activity_expansion_reading_list=0x7f0c001f;

    public static int activity_forget_pwd=0x7f0c0020;

    public static int activity_main=0x7f0c0021;

    public static int activity_sentence=0x7f0c0022;

    public static int activity_word=0x7f0c0023;

    public static int activity_yearwords=0x7f0c0024;

    public static int data_backup=0x7f0c0026;

    public static int dialog_layout=0x7f0c0036;

    public static int item=0x7f0c0039;

    public static int item_content_list=0x7f0c003a;

    public static int login_page=0x7f0c003b;

    public static int my_info=0x7f0c0071;

    public static int my_vip=0x7f0c0072;

    public static int register_page=0x7f0c0079;

    public static int sentence_article_all=0x7f0c007d;

    public static int sentence_item=0x7f0c007e;

    public static int word_list=0x7f0c0080;

    private layout() {}
  }

  public static final class menu {
    public static int navigation=0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0f0000;

    public static int ic_launcher_round=0x7f0f0001;

    private mipmap() {}
  }

  public static final class string {
    public static int action_sign_in=0x7f11001b;

    public static int action_sign_in_short=0x7f11001c;

    public static int alipay_sdk_version_is=0x7f11001d;

    public static int app_name=0x7f11001f;

    public static int auth_failed=0x7f110021;

    public static int auth_success=0x7f110022;

    public static int auth_with_alipay=0x7f110023;

    public static int check_sdk_version=0x7f110033;

    public static int confirm=0x7f110035;

    public static int demo_info_text=0x7f110036;

    public static int error=0x7f110037;

    public static int error_auth_missing_partner_appid_rsa_private_target_id=0x7f110039;

    public static int error_missing_appid_rsa_private=0x7f11003b;

    public static int error_missing_global_partner_seller_rsa_private=0x7f11003c;

    public static int error_missing_h5_pay_url=0x7f11003d;

    public static int error_missing_hk_partner_seller_rsa_private=0x7f11003e;

    public static int invalid_password=0x7f110044;

    public static int invalid_username=0x7f110045;

    public static int login_failed=0x7f110047;

    public static int pay_cross_border=0x7f1100b8;

    public static int pay_failed=0x7f1100b9;

    public static int pay_result=0x7f1100ba;

    public static int pay_success=0x7f1100bb;

    public static int pay_with_alipay=0x7f1100bc;

    public static int pay_with_alipay_hk=0x7f1100bd;

    public static int payment_inst_cn=0x7f1100be;

    public static int payment_inst_hk=0x7f1100bf;

    public static int prompt_email=0x7f1100c0;

    public static int prompt_password=0x7f1100c1;

    public static int title_activity_login6666=0x7f1100c9;

    public static int title_dashboard=0x7f1100ca;

    public static int title_home=0x7f1100cb;

    public static int title_notifications=0x7f1100cc;

    public static int web_to_native=0x7f1100cd;

    public static int welcome=0x7f1100ce;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f12000b;

    public static int footButton=0x7f1204d0;

    private style() {}
  }
}
