package quavalin.android.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Discount, Tip and Math tabs, spoken and typed, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	private MainActivity main;

	@Before
	public void setUp() {
		App.installRecognizer();
		main = App.start(null);
	}

	private static boolean tipsShown(Activity screen) {
		return screen.findViewById(R.id.tvDisHelpInfo).getVisibility() == View.VISIBLE;
	}

	@Test
	public void discountFromSpeechAndTypedFields() {
		Activity discount = App.tab(main, 0);
		App.speak(main, discount, R.id.btn_dis_speak, "30 percent of 165 dollars 65 cents");
		assertEquals("165.65", App.text(discount, R.id.etPrice));
		assertEquals("30.0", App.text(discount, R.id.etDiscount));
		assertEquals("49.69", App.text(discount, R.id.etSave)); // 49.695 in float arithmetic
		assertEquals("115.96", App.text(discount, R.id.tvDiscountTotal));
		assertFalse(tipsShown(discount));

		App.type(discount, R.id.etDiscount, R.id.etPrice, "200", R.id.etDiscount, "20");
		assertEquals("40.0", App.text(discount, R.id.etSave));
		assertEquals("160.0", App.text(discount, R.id.tvDiscountTotal));
	}

	@Test
	public void discountRulesResetAndHistory() {
		Activity discount = App.tab(main, 0);
		// cents alone make the price; a discount spoken before keeps its field
		App.speak(main, discount, R.id.btn_dis_speak, "10 percent of 50 cents");
		assertEquals("0.5", App.text(discount, R.id.etPrice));
		assertEquals("0.45", App.text(discount, R.id.tvDiscountTotal));

		App.speak(main, discount, R.id.btn_dis_speak, "hello there");
		assertTrue(tipsShown(discount));
		App.speak(main, discount, R.id.btn_dis_speak, "1.2.3 dollars");
		assertEquals("Invalid voice input, try again!", ShadowToast.getTextOfLatestToast());
		assertEquals("0.5", App.text(discount, R.id.etPrice));

		discount.findViewById(R.id.btn_dis_reset).performClick();
		assertEquals("", App.text(discount, R.id.etPrice) + App.text(discount, R.id.etSave) + App.text(discount, R.id.tvDiscountTotal));
		assertFalse(tipsShown(discount));
		discount.findViewById(R.id.btn_dis_history).performClick();
		assertEquals("History log is available in donation version", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tipFromSpeechAndTypedFields() {
		Activity tip = App.tab(main, 1);
		App.speak(main, tip, R.id.btn_tip_speak, "20 percent of 90 dollars 45 cents for 3 people");
		assertEquals("90.45", App.text(tip, R.id.etTipBill));
		assertEquals("20.0", App.text(tip, R.id.etTipPercent));
		assertEquals("108.54", App.text(tip, R.id.tvTipTotal));
		assertEquals("3", App.text(tip, R.id.etTipPerson));
		assertEquals("36.18", App.text(tip, R.id.etTipEveryonePay));

		App.type(tip, R.id.etTipPerson, R.id.etTipBill, "33.33", R.id.etTipPercent, "18", R.id.etTipPerson, "3");
		assertEquals("39.33", App.text(tip, R.id.tvTipTotal));
		assertEquals("13.11", App.text(tip, R.id.etTipEveryonePay));
	}

	@Test
	public void tipSplitRulesAndReset() {
		Activity tip = App.tab(main, 1);
		// no people: the total, and no share
		App.speak(main, tip, R.id.btn_tip_speak, "15 percent of 55 dollars");
		assertEquals("63.25", App.text(tip, R.id.tvTipTotal));
		assertEquals("", App.text(tip, R.id.etTipEveryonePay));
		// a people count too large for int is invalid input and changes nothing
		App.speak(main, tip, R.id.btn_tip_speak, "20 percent of 10 dollars for 3000000000 people");
		assertEquals("Invalid voice input, try again!", ShadowToast.getTextOfLatestToast());
		assertEquals("63.25", App.text(tip, R.id.tvTipTotal));

		tip.findViewById(R.id.btn_tip_reset).performClick();
		assertEquals("", App.text(tip, R.id.etTipBill) + App.text(tip, R.id.tvTipTotal));
		tip.findViewById(R.id.btn_tip_history).performClick();
		assertEquals("History log is available in donation version", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mathFromSpeechAndTypedFormula() {
		Activity math = App.tab(main, 3);
		// * and / before + and -, spoken keywords turned into their signs
		App.speak(main, math, R.id.btn_math_speak, "10 + 5 * 2 minus 10 divides 2");
		assertEquals("10 + 5 * 2 - 10 / 2", App.text(math, R.id.etFormula));
		assertEquals("15.0", App.text(math, R.id.etResult));
		assertFalse(tipsShown(math));

		App.type(math, R.id.etFormula, R.id.etFormula, "1,000 * 2 + 12,500");
		assertEquals("14500.0", App.text(math, R.id.etResult));
		// a product of ten million or more is summed whole
		App.type(math, R.id.etFormula, R.id.etFormula, "5000 * 2000 + 1");
		assertEquals("1.0000001E7", App.text(math, R.id.etResult));
	}

	@Test
	public void mathRejectsWhatItCannotRead() {
		Activity math = App.tab(main, 3);
		App.speak(main, math, R.id.btn_math_speak, "1.2.3 * 2");
		assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
		assertEquals("", App.text(math, R.id.etResult));
		App.speak(main, math, R.id.btn_math_speak, "what is the weather");
		assertTrue(tipsShown(math));

		math.findViewById(R.id.btn_math_reset).performClick();
		assertFalse(tipsShown(math));
		assertEquals("", App.text(math, R.id.etFormula));
	}

	@Test
	public void speakIsUnavailableWithoutARecognizer() {
		shadowOf(main.getPackageManager()).removeActivity(new ComponentName("test.speech", "test.speech.Recognizer"));
		Activity discount = App.tab(App.start(null), 0);
		Button speak = (Button) discount.findViewById(R.id.btn_dis_speak);
		assertFalse(speak.isEnabled());
		assertEquals("Unavailable", speak.getText());
	}
}
