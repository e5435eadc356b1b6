/*
 * Tests the address and order screens reached from the personal centre for user 6. Each test opens
 * an activity, drives its views, waits with waitFor for data that loads in the background, and
 * checks both the rendered rows and what the server stores through Api.getDefault(). Intents that
 * the app starts are taken with nextStarted and checked by class before they are opened, so each
 * screen gets the extras the app actually passes. List rows and form fields are flattened into
 * pipe-joined strings, so a whole row or form is compared in one assertion.
 */
package com.zennolia.jutang.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.jutang.JobTest;
import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.bean.po.AddressPo;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressJobsTest extends JobTest {

    /**
     * The order here is the order of the pipe-separated strings that fill, fields(Activity) and
     * fields(AddressPo) use: name, phone, postal code, province, city, district, detail address.
     */
    private static final int[] FIELDS = {R.id.et_name, R.id.et_phone_number, R.id.et_pc_number, R.id.et_address1,
            R.id.et_address2, R.id.et_address3, R.id.et_address_content};

    @Before
    public void login() {
        // Runs before each test; addresses() and openOnNew also pass "6", so the API calls and the
        // screens work on the same account's data.
        loginAs(6);
    }

    /**
     * Takes the next started intent, fails unless it targets type, and returns it so the caller
     * can open it or read its extras.
     */
    private static Intent started(Class<?> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * cell is a position in the PersonalActivity grid; these tests use 3 to reach AddressActivity
     * and 4 to reach OrderActivity.
     */
    private static Intent fromPersonal(int cell, Class<?> type) {
        PersonalActivity personal = open(PersonalActivity.class);
        ((AdapterView<?>) personal.findViewById(R.id.gv)).performItemClick(null, cell, cell);
        return started(type);
    }

    /**
     * Builds one line per adapter position with getView(i, null, lv) instead of reading on-screen
     * children, so rows below the visible area count too; each id's text is followed by '|' and
     * each row by '\n', for example "name|phone|address|\n".
     */
    private static String rows(Activity a, int list, int... ids) {
        ListView lv = a.findViewById(list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lv.getCount(); i++) {
            for (int id : ids) {
                s.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText()).append('|');
            }
            s.append('\n');
        }
        return s.toString();
    }

    private static String addressRows(Activity a) {
        return rows(a, R.id.lv_adress, R.id.tv_name, R.id.tv_phone, R.id.tv_address);
    }

    private static String fields(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int id : FIELDS) {
            s.append(text(a, id)).append('|');
        }
        return s.toString();
    }

    private static void fill(Activity a, String joined) {
        // split drops trailing empty strings, so the closing '|' the callers add does no harm, but
        // an empty last value would leave fewer than seven entries for the loop.
        String[] values = joined.split("\\|");
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) a.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static List<AddressPo> addresses() {
        // Blocks on the first emission, so every call reads the server's current list again.
        return Api.getDefault().getOrderAchieveingAddressList("6").toBlocking().first().getData();
    }

    private static AddressPo last() {
        List<AddressPo> all = addresses();
        // The newest address is expected at the end of the server's list; an empty list throws
        // here.
        return all.get(all.size() - 1);
    }

    /**
     * Same layout as fields(Activity), so a stored record and a filled form compare directly.
     */
    private static String fields(AddressPo p) {
        return p.getTakename() + "|" + p.getPhone() + "|" + p.getPostalcode() + "|" + p.getProvince() + "|" + p.getCity()
                + "|" + p.getDistrict() + "|" + p.getAddress() + "|";
    }

    /** Adds an address through the API and opens the screen on it as the app hands the id on. */
    private static <T extends Activity> T openOnNew(Class<T> type, String joined) throws Exception {
        String[] v = joined.split("\\|");
        Api.getDefault().addOrderAchieveingAddress(v[0], v[1], v[2], v[3], v[4], v[5], v[6], "6").toBlocking().first();
        // The new address's id is read back from the server, because the add call's result is not
        // used.
        String id = String.valueOf(last().getMytity_id());
        T activity = open(type, new Intent(app(), type).putExtra(AppConstant.INTENT_DATA.INTENT_DATA_1, id));
        // Returns only once the screen has loaded the address and all seven fields match the
        // input.
        waitFor(() -> fields(activity).equals(joined));
        return activity;
    }

    private static AddressActivity listShowing(Intent intent, String row) throws Exception {
        AddressActivity list = open(AddressActivity.class, intent);
        // Waits for the row because the list fills in the background.
        waitFor(() -> addressRows(list).contains(row));
        return list;
    }

    @Test
    public void myAddressesAreListedAndARowOpensItsDetail() throws Exception {
        // The list shows province, city, district and detail joined without separators, unlike the
        // form's separate fields.
        String first = "[默认]王糖糖|13800000006|上海市上海市徐汇区漕溪北路 100 号|\n";
        AddressActivity list = listShowing(fromPersonal(3, AddressActivity.class), first);
        assertTrue(addressRows(list).startsWith(first));
        ((ListView) list.findViewById(R.id.lv_adress)).performItemClick(null, 0, 0);
        // Row 0 hands its address id on as a string extra.
        assertEquals("1", started(CheckAddressActivity.class).getStringExtra(AppConstant.INTENT_DATA.INTENT_DATA_1));
    }

    @Test
    public void anAddedAddressIsSavedAndListed() throws Exception {
        String added = "李新|13900000001|310000|浙江省|杭州市|西湖区|文三路 1 号|";
        AddressActivity list = open(AddressActivity.class);
        click(list, R.id.btn_add);
        AddAddressActivity add = open(AddAddressActivity.class, started(AddAddressActivity.class));
        fill(add, added);
        click(add, R.id.btn_save);
        // Saving closes the add screen; the next started intent checked below is the list screen
        // that comes after it.
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        listShowing(started(AddressActivity.class), "李新|13900000001|浙江省杭州市西湖区文三路 1 号|");
        // Checks the record the server stored, not only the row on screen.
        assertEquals(added, fields(last()));
    }

    @Test
    public void anAddressIsShownSetAsDefaultHandedToTheEditorAndDeleted() throws Exception {
        CheckAddressActivity check = openOnNew(CheckAddressActivity.class, "赵删|13900000002|510000|广东省|广州市|天河区|体育西路 2 号|");
        String id = check.getIntent().getStringExtra(AppConstant.INTENT_DATA.INTENT_DATA_1);
        click(check, R.id.tool_menu_right);
        waitFor(() -> "已设为默认地址".equals(lastToast()));
        // Exactly one address may have the default flag: 1 for the id just set, 0 for every other
        // address of the user.
        for (AddressPo a : addresses()) {
            assertEquals(String.valueOf(a.getMytity_id()).equals(id) ? 1 : 0, a.getMytity_default());
        }
        click(check, R.id.btn_change);
        assertEquals(id, started(ChangeAddressActivity.class).getStringExtra(AppConstant.INTENT_DATA.INTENT_DATA_1));
        click(check, R.id.btn_delete);
        waitFor(check::isFinishing);
        // Waits for a row that remains after the delete, so the check for absence below runs on a
        // loaded list rather than an empty one.
        AddressActivity list = listShowing(new Intent(app(), AddressActivity.class), "王糖糖");
        assertFalse(addressRows(list).contains("赵删"));
    }

    @Test
    public void anEditedAddressIsSavedAndListed() throws Exception {
        ChangeAddressActivity change = openOnNew(ChangeAddressActivity.class, "钱改|13900000003|610000|四川省|成都市|武侯区|人民南路 3 号|");
        ((EditText) change.findViewById(R.id.et_name)).setText("");
        click(change, R.id.btn_save);
        waitFor(() -> "请填写收货人、电话和详细地址".equals(lastToast()));
        assertFalse(change.isFinishing());
        fill(change, "钱已改|13900000004|610041|重庆市|重庆市|渝中区|解放碑 4 号|");
        click(change, R.id.btn_save);
        waitFor(change::isFinishing);
        listShowing(new Intent(app(), AddressActivity.class), "钱已改|13900000004|重庆市重庆市渝中区解放碑 4 号|");
        // All seven stored fields change, including province and city, not only the ones shown in
        // the list.
        assertEquals("钱已改|13900000004|610041|重庆市|重庆市|渝中区|解放碑 4 号|", fields(last()));
    }

    @Test
    public void myOrdersAreListedAndARowOpensTheOrder() throws Exception {
        OrderActivity orders = open(OrderActivity.class, fromPersonal(4, OrderActivity.class));
        // Order rows are read as name, term and price.
        waitFor(() -> rows(orders, R.id.lv_order, R.id.tv_order_name, R.id.tv_order_term, R.id.tv_order_price).contains("糖糖|1个月|99|"));
        ((ListView) orders.findViewById(R.id.lv_order)).performItemClick(null, 0, 0);
        started(OrderContentActivity.class);
    }
}
