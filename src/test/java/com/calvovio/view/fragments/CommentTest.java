/*
 * Robolectric tests of the comment list in the detail panel. Signed in, the first test checks five
 * loaded rows, a recycled row's location, two more rows loaded on scrolling, and a sent comment
 * that is trimmed and added. The second checks that a blank comment only toasts, a signed-out send
 * opens the sign-in dialog, and a comment the server refuses clears the box, reopens the dialog
 * and adds nothing.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.calvovio.model.User;
import com.calvovio.sport.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The comment page of the detail panel, paging and sending a comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends DetailPageCase {

	@Test
	public void commentsPageAndSend() {
		startAs("u1001");
		openFromCard(CenterFeedFragment.class);
		press(R.id.imageButton2);
		press(R.id.imageButton1);
		CommentFragment list = page.imageFragment.commentFragment;
		// Five is the first page of comments.
		waitUntil(() -> list.comments.size() == 5);
		idle(100);
		View row = list.listView.getChildAt(2);
		assertEquals("骑行的云", text(row, R.id.cm_name));
		assertEquals("颜色比图片好看。", text(row, R.id.cm_content));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(list.comments.get(2).time)),
				text(row, R.id.cm_time));
		assertEquals("成都", text(row, R.id.cm_location));
		assertEquals("未知", text(row, R.id.cm_brand));
		assertEquals("Huawei", text(list.listView.getChildAt(1), R.id.cm_brand));
		// a row recycled from a comment without a location shows the next one's location
		list.comments.get(0).location = "null";
		// Row 0, whose location is the text "null", is bound into a fresh view; that view is then
		// reused for row 2, so whatever hiding was done for row 0 must be undone.
		View recycled = list.adapter.getView(0, null, list.listView);
		list.adapter.getView(2, recycled, list.listView);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.cm_location).getVisibility());
		assertEquals("成都", text(recycled, R.id.cm_location));
		// Selecting the last of the five rows loads the next page, which brings the list to seven.
		list.listView.setSelection(4);
		waitUntil(() -> list.comments.size() == 7);

		// The surrounding spaces are trimmed before sending, as the assert on txt shows, and the
		// box is emptied.
		send(" 鞋底很耐磨 ");
		waitUntil(() -> list.comments.size() == 8);
		assertEquals("", page.commentEdit.getText().toString());
		assertEquals("鞋底很耐磨", list.comments.get(7).txt);
		// The nickname is that of the signed-in user u1001.
		assertEquals("跑者阿杰", list.comments.get(7).nickname);
		list.listView.setSelection(7);
		idle(100);
		assertNotNull(withText(list.listView, "鞋底很耐磨"));
	}

	@Test
	public void emptySignedOutAndRejectedCommentsAddNothing() {
		startApp();
		openFromCard(CenterFeedFragment.class);
		press(R.id.imageButton2);
		CommentFragment list = page.imageFragment.commentFragment;
		waitUntil(() -> list.comments.size() == 5);
		send("  ");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		// A blank comment is rejected before any sign-in check, so no sign-in dialog exists yet.
		assertNull(fragment(UserHomeFragment.class));
		send("好");
		idle(100);
		assertTrue(fragment(UserHomeFragment.class).getDialog().isShowing());
		fragment(UserHomeFragment.class).dismiss();
		idle(100);

		// signed in as far as the app knows, but the server has no such user: it answers code 2
		activity.getApp().setUser(new User());
		send("好");
		// The box is cleared even for a refused comment, so an empty box marks that the answer has
		// come back.
		waitUntil(() -> page.commentEdit.getText().length() == 0);
		idle(100);
		assertTrue(fragment(UserHomeFragment.class).getDialog().isShowing());
		// Still five: the refused comment is never added.
		assertEquals(5, list.comments.size());
	}

	/**
	 * Sends through the editor's IME send action, the same path the keyboard's send key takes.
	 */
	private void send(String comment) {
		page.commentEdit.setText(comment);
		page.commentEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
	}
}
