/*
 * The shop: shows the coin count and one page for each purse slot in the world's config, in a
 * paged scroll pane. Each page shows the item's next level, its cost and a Buy button. A purchase
 * takes the coins, stores the new level in the inventory, saves the world, and refreshes the page
 * and the coin label. When a slot has no next level, its page reads complete and the button is
 * hidden.
 */
package com.zaldadex.moko.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.game.Inventory;
import com.zaldadex.moko.game.purchase.PurchaseLevel;
import com.zaldadex.moko.game.purchase.PurchaseSlot;
import com.zaldadex.moko.game.purchase.PurchaseSlotPurse;
import com.zaldadex.moko.graphics.PagedScrollPane;
import com.zaldadex.moko.resources.Assets;

/**
 * The shop: the player's coins and a page for each purse slot of the config, where the next level
 * of the item is bought with coins.
 */
public class PurchaseScreen extends AbstractScreen {

	private static final float PAGE_WIDTH = 1000f;

	private Label coinsLabel;

	public PurchaseScreen(MokoGame g) {
		super(g);
	}

	@Override
	public void show() {
		super.show();
		coinsLabel = new Label("", getSkin());
		PagedScrollPane pages = new PagedScrollPane();
		// Only PurchaseSlotPurse entries get a page; any other kind of slot in the list is
		// skipped.
		for (PurchaseSlot slot : game.getGameWorld().getConfig().mPurchaseSlotList) {
			if (slot instanceof PurchaseSlotPurse) {
				pages.addPage(createPage((PurchaseSlotPurse) slot));
			}
		}
		pages.setWidth(PAGE_WIDTH);

		Table root = getRootTable();
		root.pad(20f);
		root.add(new Image(Assets.coinsRegion)).right();
		root.add(coinsLabel).left().row();
		root.add(pages).colspan(2).width(PAGE_WIDTH).expandY().fillY();
		updateCoins();
	}

	private Table createPage(final PurchaseSlotPurse slot) {
		final Label description = new Label("", getSkin());
		final Label cost = new Label("", getSkin());
		final Label message = new Label("", getSkin());
		final TextButton buy = new TextButton(localize("buy"), getButtonSkin());
		onChange(buy, () -> {
			// A successful buy clears any earlier message. Either way the page is refreshed, so it
			// moves on to the next level or to complete.
			message.setText(buy(slot) ? "" : localize("notEnoughCoins"));
			updatePage(slot, description, cost, buy);
		});
		// Fills the page once before it is shown, with the same code the Buy button uses.
		updatePage(slot, description, cost, buy);

		Table page = new Table();
		page.defaults().pad(10f);
		page.add(new Image(itemRegion(slot))).size(128f).row();
		page.add(description).row();
		page.add(cost).row();
		page.add(buy).width(300f).height(80f).row();
		page.add(message);
		return page;
	}

	/**
	 * The next level is the stored zero-based level plus 1, or level 0 when the item is not owned,
	 * which is what Inventory.getItemLevel gives.
	 */
	private PurchaseLevel nextLevel(PurchaseSlotPurse slot) {
		Inventory inventory = game.getGameWorld().getInventory();
		// The owned level of the category picks the slot's PurchaseLevel. A null result means the
		// slot has no further level, which buy and updatePage both rely on.
		return slot.getPurchaseLevel(inventory.getItemLevel(slot.getPurchaseItemCategory()));
	}

	/**
	 * Buys the next level with coins and saves it; refuses when coins are too few.
	 */
	private boolean buy(PurchaseSlotPurse slot) {
		Inventory inventory = game.getGameWorld().getInventory();
		PurchaseLevel level = nextLevel(slot);
		// Coins equal to the cost are enough. For example, 20000 coins and a cost of 5000 buy the
		// level and leave 15000.
		if (level == null || inventory.getCoins() < level.mCost) {
			return false;
		}
		inventory.setCoins(inventory.getCoins() - level.mCost);
		// Replaces any earlier level of this category in the purchases map with the one just
		// bought.
		inventory.getPurchases().put(slot.getPurchaseItemCategory(), level.mLevel);
		// Saved right away, so a fresh DeviceSpecific reads the new level and coin count.
		game.getGameWorld().saveState();
		updateCoins();
		return true;
	}

	private void updatePage(PurchaseSlotPurse slot, Label description, Label cost, TextButton buy) {
		PurchaseLevel level = nextLevel(slot);
		if (level == null) {
			description.setText(localize("itemComplete"));
			cost.setText("");
			// Once hidden, the button stays hidden for this page, since the else branch never
			// makes it visible again.
			buy.setVisible(false);
		} else {
			description.setText(localize(level.mDescriptionKey));
			cost.setText(localize("cost") + " " + level.mCost);
		}
	}

	private void updateCoins() {
		coinsLabel.setText(String.valueOf(game.getGameWorld().getInventory().getCoins()));
	}

	private TextureRegion itemRegion(PurchaseSlotPurse slot) {
		switch (slot.getPurchaseItemCategory()) {
			case BombPurse:
				return Assets.bombRegion;
			case HammerPurse:
				return Assets.hammerRegion;
			case ShieldPurse:
				return Assets.shieldsRegion;
			// Any category other than the three purses shows the luck charm picture.
			default:
				return Assets.luckCharmRegion;
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		renderStage(delta);
	}

	@Override
	protected ScreenType getScreenType() {
		return ScreenType.PurchaseScreen;
	}
}
