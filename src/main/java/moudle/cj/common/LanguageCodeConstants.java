/*
 * Defines a catalogue of public static LanguageCodePojo constants, one for each label, title, hint
 * or option text, built once when the class is initialized. Each field is assigned by one of three
 * private create overloads. Each overload passes a code plus one or two texts straight to a
 * LanguageCodePojo constructor, so the class holds no other state or logic. Fields are initialized
 * in declaration order, and every create call builds its own object, so two fields given identical
 * arguments are still distinct instances. The opening group passes a code and a Chinese text only;
 * from label_product onward each entry also passes an English text.
 */
package moudle.cj.common;

import moudle.cj.common.dataCore.pojo.language.LanguageCodePojo;

/**
 * The class declares no instance fields, so all of its content lives in the static constants
 * below. Reading any one of them triggers initialization of the whole class, which evaluates every
 * create call in order.
 */
public class LanguageCodeConstants {
    /**
     * Codes are kept as strings, so a leading zero such as the first digit of 05001014 is
     * preserved; parsing them as numbers would turn 05001014 into 5001014 and lose it. These two
     * entries differ only in the last digits of the code and in their Chinese text.
     */
    public static final LanguageCodePojo label_product_list = create("05001014", "商品刊登 单数");
    public static final LanguageCodePojo label_product_lists = create("05001015", "商品刊登 复数");

    //    视频商品
    public static final LanguageCodePojo label_video_n_products = create("01003007", "视频商品");

    //    搜品商品
    public static final LanguageCodePojo label_sourcing_n_products = create("05001017", "搜品商品");

    //    刊登商品
    public static final LanguageCodePojo label_listable_n_products = create("",
            "刊登商品");

    /**
     * From label_listable_n_products through label_cart, the two-argument entries pass an empty
     * code alongside their Chinese text, and none supplies an English text.
     */
    public static final LanguageCodePojo label_oversea_warehouses = create("","品牌专区");


    //    最新商品
    public static final LanguageCodePojo label_new_n_products = create("",
            "最新商品");

    //    特价商品
    public static final LanguageCodePojo label_cj_super_deal = create("",
            "特价商品");

    //    热销商品
    public static final LanguageCodePojo label_trending_product = create("",
            "热销商品");

    //    新品商品
    public static final LanguageCodePojo label_new_products = create("",
            "新品商品");

    //    热销分类
    public static final LanguageCodePojo label_hot_selling_catagories = create("",
            "热销分类");

    //    你可能喜欢的商品
    public static final LanguageCodePojo label_you_may_like = create("",
            "你可能喜欢的商品");

    //   搜索
    public static final LanguageCodePojo label_search = create("",
            "搜索");

    public static final LanguageCodePojo label_home = create("",
            "首页");

    /**
     * Shares its Chinese text with title_cart further down but uses the two-argument form, so only
     * title_cart carries an English text; the two are separate objects.
     */
    public static final LanguageCodePojo label_cart = create("",
            "购物车");

    /**
     * 精英
     */
    public static final LanguageCodePojo label_elites = create("01008001", "主页论坛导航栏");

    /**
     * 通知
     */
    public static final LanguageCodePojo page_notifs = create("01007001", "主页通知导航栏");

    /**
     * 搜品
     */
    public static final LanguageCodePojo label_sourcing = create("03003001", "搜品");

    /**
     * 我的CJ
     */
    public static final LanguageCodePojo page_my_cj = create("09006001", "主页我的导航栏");


    /**
     * Last entry with a non-empty code; every constant declared after it passes an empty code.
     */
    public static final LanguageCodePojo title_all_categories = create("05001018",
            "分类界面标题");
    /**
     * From here on each constant uses the three-argument create, in the order code, Chinese text,
     * English text. All three are plain Strings, so swapping the last two would compile and
     * silently store the languages reversed.
     */
    public static final LanguageCodePojo label_product = create("",
            "商品详情标题商品", "Product");

    public static final LanguageCodePojo label_description = create("",
            "商品详情标题描述", "Description");

    public static final LanguageCodePojo label_shipping_method = create("",
            "商品物流", "Shipping Method");
    public static final LanguageCodePojo label_default = create("",
            "默认", "default");

    public static final LanguageCodePojo label_product_details = create("",
            "商品细节", "Product Details");

    public static final LanguageCodePojo label_product_consultation = create("",
            "留言数量", "Consultation");

    public static final LanguageCodePojo string_array_related_products = create("",
            "最近预览的商品", "Related Products");


    public static final LanguageCodePojo string_array_view_history = create("",
            "浏览商品记录", "View History");

    public static final LanguageCodePojo label_visit_my_store = create("",
            "查看我的店铺", "More Products");
    public static final LanguageCodePojo label_message = create("",
            "消息", "Chat");
    public static final LanguageCodePojo label_contact = create("",
            "联系", "Contact");


    public static final LanguageCodePojo label_list = create("",
            "刊登", "List");

    public static final LanguageCodePojo label_add_to_cart = create("", "添加购物车", "Add to Cart");
    public static final LanguageCodePojo label_added_to_wishlist = create("", "添加购物车成功", "Added to Wishlist");
    public static final LanguageCodePojo label_cancelled = create("", "添加购物车失败", "Cancelled");

    public static final LanguageCodePojo label_processing_time = create("", "处理时间", "Processing Time");
    public static final LanguageCodePojo label_sku = create("", "条形码", "Sku");
    public static final LanguageCodePojo label_product_attributes = create("", "商品属性", "Product Attributes");
    public static final LanguageCodePojo label_confirm = create("", "确定", "Confirm");
    /**
     * label_inventory_colon and label_inventory_ further down share the English text Inventory:
     * but carry different Chinese texts. Editing one leaves the other unchanged.
     */
    public static final LanguageCodePojo label_inventory_colon = create("", "库存带冒号", "Inventory:");
    public static final LanguageCodePojo label_selected_colon = create("", "选择的属性带冒号", "Selected:");
    public static final LanguageCodePojo label_quantity = create("", "数量", "Quantity");


    public static final LanguageCodePojo label_store_type = create("", "店铺类型", "Store Type");

    /**
     * Same English text as label_shipping_cost_amount below, with a different Chinese text, so the
     * English alone does not tell the two fields apart.
     */
    public static final LanguageCodePojo label_shipping_cost = create("", "运费价格","Shipping Cost");

    public static final LanguageCodePojo label_weight = create("", "运输重量", "Weight");

    public static final LanguageCodePojo label_total_dropshipping_price = create("", "cj总价格", "Total DropShipping Price");

    /**
     * The field name spells out the English text word for word; nothing in the code keeps the two
     * in step if the text is edited.
     */
    public static final LanguageCodePojo label_remark_remote_address_will_charge_additional_cost_we_will_contact_you_once_found_it = create("", "运输价格可能变动", "Remark: Remote address will charge additional cost, we will contact you once found it");


    public static final LanguageCodePojo label_share_to_your_friends = create("", "分享给你的朋友", "Share with your friends");
    public static final LanguageCodePojo label_facebook = create("", "脸书", "Facebook");
    public static final LanguageCodePojo label_twitter = create("", "推特", "Twitter");

    public static final LanguageCodePojo label_store_located = create("", "店铺位于", "Store Located");
    public static final LanguageCodePojo label_ship_from = create("", "发货地", "Ship From");
    /**
     * Same Chinese text as label_ship_from above; the pair differs only in the English wording,
     * Shipping From versus Ship From.
     */
    public static final LanguageCodePojo label_shipping_from = create("", "发货地", "Shipping From");
    public static final LanguageCodePojo label_shipping_to = create("", "到货地", "Shipping To");
    public static final LanguageCodePojo label_shipping_cost_amount = create("", "运输花费", "Shipping Cost");
    public static final LanguageCodePojo label_remote_fee = create("", "远程费用", "Remote Fee");
    public static final LanguageCodePojo label_delivery_time = create("", "截止时间", "Delivery Time");

    public static final LanguageCodePojo label_tracking_information_ = create("", "物流信息带冒号", "Tracking Information:");


    public static final LanguageCodePojo title_shipping_method = create("", "运输方式", "Shipping Method");
    public static final LanguageCodePojo label_day_s = create("", "天数", "days");


    public static final LanguageCodePojo works_action_management = create("", "管理", "Manage");


    public static final LanguageCodePojo title_cart = create(
            "", "购物车", "Cart");


    public static final LanguageCodePojo label_preorder_inventory = create(
            "", "预发订单", "Preorder Inventory");

    public static final LanguageCodePojo label_bulk_purchase = create(
            "", "批量订单", "Bulk Purchase");

    /**
     * Java resolves the escape sequences in the English text at compile time. The stored string
     * holds real double-quote characters around Bulk Purchase and Preorder Inventory. It also
     * holds a U+00A0 no-break space before the word to, not the six-character escape.
     */
    public static final LanguageCodePojo label_order_zf_cart_note = create(
            "", "不知道说的是什么，总是是一大段话", "You can click \"Bulk Purchase\" to ship to a single address or \"Preorder Inventory\"\u00a0to stock products in CJ.");

    public static final LanguageCodePojo label_all = create(
            "", "全部", "All");


    /**
     * The Chinese text ends in a full-width colon (U+FF1A) while the English ends in an ASCII
     * colon, so each language keeps its own punctuation inside the string.
     */
    public static final LanguageCodePojo label_amount_colon = create(
            "", "金额：", "Amount:");

    public static final LanguageCodePojo works_action_management_done = create(
            "", "完成", "Done");

    public static final LanguageCodePojo label_move_to_the_wishlist = create(
            "", "移到愿望清单", "Move to the Wishlist");

    public static final LanguageCodePojo label_delete = create(
            "", "删除", "Delete");

    public static final LanguageCodePojo hint_please_select_ship_from = create(
            "", "请选择从哪里发货", "Please select ship from");

    public static final LanguageCodePojo label_store = create(
            "", "店铺", "Store");

    public static final LanguageCodePojo hint_please_select_store = create(
            "", "请选择店铺", "Please select store");

    public static final LanguageCodePojo label_category = create(
            "", "类目", "Category");

    public static final LanguageCodePojo hint_please_select_category = create(
            "", "请选择类目", "Please select category");

    public static final LanguageCodePojo label_bulk_price_change = create(
            "", "整体修改价格", "Bulk Price Change");

    public static final LanguageCodePojo label_bulk_weight_change = create(
            "", "整体修改重量", "Bulk Weight Change");

    public static final LanguageCodePojo label_bulk_length_change = create(
            "", "整体修改长度", "Bulk Length Change");

    public static final LanguageCodePojo label_bulk_width_change = create(
            "", "整体修改宽度", "Bulk Width Change");

    public static final LanguageCodePojo label_bulk_height_change = create(
            "", "整体修改高度", "Bulk Height Change");

    public static final LanguageCodePojo label_bulk_listing_change = create(
            "", "整体修改刊登", "Bulk Listing Change");

    public static final LanguageCodePojo label_submit = create(
            "", "提交", "Submit");

    public static final LanguageCodePojo title_listing = create(
            "", "正在刊登", "Listing");

    public static final LanguageCodePojo label_cj_price_ = create(
            "", "CJ价格：", "CJ Price:");

    public static final LanguageCodePojo label_shipping_cost_ = create(
            "", "物流价格：", "Shipping Cost:");

    public static final LanguageCodePojo label_drapshipping_price_ = create(
            "", "drop价格：", "Dropshipping Price:");

    public static final LanguageCodePojo label_inventory_ = create(
            "", "库存：", "Inventory:");

    public static final LanguageCodePojo label_store_existed_product = create(
            "", "通过店铺添加", "Store Existing Product");

    public static final LanguageCodePojo label_individual_product = create(
            "", "添加个人搜品", "Individual Product");

    public static final LanguageCodePojo array_all_style = create(
            "", "所有类型", "All Style");

    /**
     * A doubled backslash in a Java literal yields one backslash, so the stored English text
     * contains a backslash immediately before the apostrophe. array_store_s and array_individual_s
     * below are written the same way.
     */
    public static final LanguageCodePojo array_cj_s = create(
            "", "促佳专属的", "CJ\\'s");

    public static final LanguageCodePojo array_store_s = create(
            "", "店铺的", "Store\\'s");


    public static final LanguageCodePojo array_individual_s = create(
            "", "个人的", "Individual\\'s");

    public static final LanguageCodePojo array_all_status = create(
            "", "个人的", "All Status");


    /**
     * array_on_sourcing, array_sourcing_success and array_sourcing_fail are repeated with
     * identical arguments as label_on_sourcing, label_sourcing_success and label_sourcing_fail
     * further down.
     */
    public static final LanguageCodePojo array_on_sourcing = create(
            "", "搜品中", "On Sourcing");

    public static final LanguageCodePojo array_sourcing_success = create(
            "", "搜品成功", "Sourcing Succeeded");

    public static final LanguageCodePojo array_sourcing_fail = create(
            "", "搜品失败", "Sourcing Failed");


    public static final LanguageCodePojo label_sourcing_style = create(
            "", "搜品类型", "Style:");

    public static final LanguageCodePojo label_target_price_ = create(
            "", "目标价格", "Target Price:");


    public static final LanguageCodePojo label_store_price = create(
            "", "店铺价格", "Store Price:");

    public static final LanguageCodePojo label_success = create(
            "", "成功", "Succeeded");

    public static final LanguageCodePojo label_failed = create(
            "", "失败", "Failed");

    public static final LanguageCodePojo label_pending = create(
            "", "进行中", "Pending");

    /**
     * Shares the Chinese text 进行中 with label_pending but uses the English text Processing.
     * label_processing also uses that English text, paired with a different Chinese text.
     */
    public static final LanguageCodePojo label_on_processing = create(
            "", "进行中", "Processing");


    public static final LanguageCodePojo label_sourcing_status_ = create(
            "", "搜品状态：", "Sourcing Status:");

    public static final LanguageCodePojo label_reason_ = create(
            "", "理由：", "Reason:");

    public static final LanguageCodePojo label_view_product_detail = create(
            "", "看看商品细节", "View Product Detail");

    public static final LanguageCodePojo label_update_date_coma = create(
            "", "更新时间：", "Updated Date:");

    public static final LanguageCodePojo label_shop_name_colon = create(
            "", "店铺名字：", "Shop Name:");

    public static final LanguageCodePojo label_product_name_coma = create(
            "", "商品名字：", "Product Name:");

    public static final LanguageCodePojo label_store_price_colon = create(
            "", "店铺价格：", "Store Price:");

    public static final LanguageCodePojo label_sourcing_id_colon = create(
            "", "搜品ID：", "Sourcing ID:");

    public static final LanguageCodePojo label_sourcing_url_colon = create(
            "", "搜品URL：", "Sourcing URL:");

    public static final LanguageCodePojo label_sourcing_similar_colon = create(
            "", "接受类似产品：", "Accept Similar Products:");

    public static final LanguageCodePojo label_sourcing_included_shipping_to_main_country = create(
            "", "包括运送至主要国家/地区：", "Included Shipping to Main Country:");


    public static final LanguageCodePojo label_product_status_colon = create(
            "", "产品状态：", "Product Status:");

    public static final LanguageCodePojo label_sourcing_style_colon = create(
            "", "搜品类型：", "Sourcing Style:");

    /**
     * Unlike label_target_price_ and label_target_price, this entry names the currency (USD / 美金)
     * in both texts.
     */
    public static final LanguageCodePojo label_target_price_colon = create(
            "", "目标价格（美金）：", "Target Price (USD):");

    public static final LanguageCodePojo label_main_contry_colon = create(
            "", "出售国家", "Main Country");

    /**
     * label_add_description_ below repeats these exact arguments and is built as a separate
     * object.
     */
    public static final LanguageCodePojo label_description_colon = create(
            "", "描述：", "Description:");

    /**
     * Equal in content to array_on_sourcing but a different instance, because each create call
     * constructs a new LanguageCodePojo; comparing the two with == gives false.
     */
    public static final LanguageCodePojo label_on_sourcing = create(
            "", "搜品中", "On Sourcing");

    public static final LanguageCodePojo label_sourcing_success = create(
            "", "搜品成功", "Sourcing Succeeded");

    public static final LanguageCodePojo label_sourcing_fail = create(
            "", "搜品失败", "Sourcing Failed");


    public static final LanguageCodePojo hint_please_input_product_name = create(
            "", "请输入商品名字", "Please input product name");


    public static final LanguageCodePojo hint_please_enter_sourcing_name = create(
            "", "请输入商品名字", "Enter products name/Sourcing ID");

    public static final LanguageCodePojo title_individual_product = create(
            "", "私有商品", "Individual Product");

    public static final LanguageCodePojo label_image = create(
            "", "图片", "Image");

    /**
     * The image count is fixed text in both languages (8 and eight); nothing in this class links
     * it to a numeric value, so both strings must be edited together.
     */
    public static final LanguageCodePojo label_upload_eight_images_at_most = create(
            "", "（至多上传8张图片）", "(Upload eight images at most.)");

    public static final LanguageCodePojo label_purchasing_type_ = create(
            "", "采购类型：", "Purchasing Type:");

    public static final LanguageCodePojo label_estimated_quantity_ = create(
            "", "预估重量：", "Estimated Quantity:");

    public static final LanguageCodePojo label_category_ = create(
            "", "类目：", "Category:");

    public static final LanguageCodePojo label_select_main_country = create(
            "", "选择主要国家", "Select Main Marketing Country");

    public static final LanguageCodePojo label_add_description_ = create(
            "", "描述：", "Description:");

    /**
     * This entry and the next two reuse the colon-ended Chinese texts of label_product_name_coma,
     * label_target_price_ and label_estimated_quantity_. Their English texts drop the trailing
     * colon.
     */
    public static final LanguageCodePojo label_product_name = create(
            "", "商品名字：", "Product Name");

    public static final LanguageCodePojo label_target_price = create(
            "", "目标价格：", "Target Price");

    public static final LanguageCodePojo label_estimated_quantity = create(
            "", "预估重量：", "Estimated Quantity");

    public static final LanguageCodePojo label_sourcing_url = create(
            "", "搜品链接：", "Sourcing Url");

    public static final LanguageCodePojo label_sourcing_limit_colon = create(
            "", "搜品限制：", "Sourcing Limit:");


    public static final LanguageCodePojo label_wholesale = create("", "批发", "Wholesale");

    public static final LanguageCodePojo label_dropshipping = create("", "促佳", "Dropshipping");

    public static final LanguageCodePojo title_store_existed_product = create("", "商店已经存在的商品", "Store Existed Product");

    public static final LanguageCodePojo label_you_can_choose_the_category_of_your_sourcing_products_which_will_match_your_needs_accurately = create("", "你必须选一个你的搜品商品", "You can choose the category of your sourcing products, which will match your needs accurately.");

    public static final LanguageCodePojo label_cancel = create("", "取消", "Cancel");
    /**
     * Like every constant here, this one only carries text; the class defines no behaviour behind
     * the label.
     */
    public static final LanguageCodePojo label_sync = create("", "刷新", "Sync");

    public static final LanguageCodePojo label_resetting = create("", "重置", "Reset");


    public static final LanguageCodePojo label_similar_products = create("", "相似商品", "Similar Products");

    public static final LanguageCodePojo label_sales_amount = create("", "销售金额", "Sales Amount");

    public static final LanguageCodePojo label_points = create("", "个人积分", "Points");

    public static final LanguageCodePojo label_account_balance = create("", "账户余额", "Account Balance");

    public static final LanguageCodePojo label_charge = create("", "充值", "Charge");


    public static final LanguageCodePojo label_withdrawal = create("", "提现", "Withdrawal");

    public static final LanguageCodePojo label_my_orders = create("", "我的订单", "My Orders");

    public static final LanguageCodePojo label_imported = create("", "导入订单", "Imported");

    public static final LanguageCodePojo label_dropshipping_order = create("", "代发订单", "Dropshipping");

    public static final LanguageCodePojo label_as_service = create("", "纠纷订单", "AS Service");

    public static final LanguageCodePojo label_undelivered = create("", "问题包裹", "Undelivered");

    public static final LanguageCodePojo label_purchase_list = create("", "直发订单", "Purchase List");

    public static final LanguageCodePojo label_my_inventory = create("", "我的库存", "My Inventory");

    public static final LanguageCodePojo label_videos = create("", "视频", "Videos");

    public static final LanguageCodePojo label_wishlist = create("", "愿望清单", "Wishlist");

    public static final LanguageCodePojo label_listed = create("", "已刊登", "Listed");

    public static final LanguageCodePojo label_authorization = create("", "已认证", "Authorization");

    public static final LanguageCodePojo label_service_products = create("", "服务商品", "Service Products");

    public static final LanguageCodePojo label_subscription = create("", "订阅", "Subscription");

    public static final LanguageCodePojo label_connection = create("", "关联", "Connection");

    public static final LanguageCodePojo label_ticket = create("", "工单", "Ticket");

    public static final LanguageCodePojo label_profile = create("", "简介", "Profile");

    public static final LanguageCodePojo label_mobile = create("", "电话", "Mobile");

    public static final LanguageCodePojo label_email = create("", "邮箱", "Email");

    public static final LanguageCodePojo label_username = create("", "姓名", "Username");

    public static final LanguageCodePojo title_change_password = create("", "修改密码", "Change Password");

    public static final LanguageCodePojo label_setting_translation = create("", "翻译", "Translation");

    public static final LanguageCodePojo title_blocking = create("", "屏蔽", "Blocking");

    public static final LanguageCodePojo label_clear_cookie = create("", "清理缓存", "Clear Cookies");

    public static final LanguageCodePojo title_about = create("", "关于", "About");

    public static final LanguageCodePojo forum_logout = create("", "登出", "Log Out");

    public static final LanguageCodePojo title_set_up = create("", "设置", "Setting");

    public static final LanguageCodePojo label_change_image = create("", "换头像", "Change image");

    public static final LanguageCodePojo label_name = create("", "名字", "Name");

    public static final LanguageCodePojo label_unpaid = create("", "待付款", "Unpaid");

    public static final LanguageCodePojo label_processing = create("", "待处理", "Processing");

    /**
     * Last of the constants. A new constant may sit anywhere in the list, as long as its
     * initializer does not read a static field declared after it, which would still be null during
     * class initialization.
     */
    public static final LanguageCodePojo label_dispatched = create("", "待收货", "Dispatched");






    /**
     * One-argument overload: passes only the code to the single-argument LanguageCodePojo
     * constructor, so no text is supplied. Like the other overloads, it builds a fresh object on
     * each call.
     */
    private static LanguageCodePojo create(String code) {
        return new LanguageCodePojo(code);
    }

    /**
     * Used by the opening block of constants. It passes code and text unchanged to the
     * two-argument constructor and checks neither, so an empty or null value goes straight
     * through.
     */
    private static LanguageCodePojo create(String code, String text) {
        return new LanguageCodePojo(code, text);
    }

    /**
     * Used by every constant from label_product onward, with the arguments passed through in the
     * same order. Because the method is static and reads no fields, it can run safely while the
     * class's own static initializers are still executing.
     */
    private static LanguageCodePojo create(String code, String text, String englishText) {
        return new LanguageCodePojo(code, text, englishText);
    }

}
