/*
 * Runs one moko case as a state machine: the case forwards setActive, check and update to its
 * current state object, and each state installs the next state and its animation. check arms a
 * hidden case, which rises, stays visible for visibleDuration, lowers and hides again, reporting a
 * miss through onHidden(true). A hit while rising, visible or lowering plays the hit animation and
 * ends with onHidden(false). update must run every frame for the timed transitions to happen.
 */
package com.zaldadex.moko.game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zaldadex.moko.game.state.CaseState;
import com.zaldadex.moko.graphics.GameObject;
import com.zaldadex.moko.resources.Assets;

/**
 * Moko's case.
 */
public class MokoCase extends GameObject implements CaseState {

	/**
	 * Receives every CaseState call made on the case.
	 */
	private CaseState state;
	MokoCaseListener listener;
    public boolean active;
    public boolean hasReward;
	/**
	 * Points set by check and passed to onHit; each entry into the hidden state resets them to 0.
	 */
	int score;
	private float stateTime;
	private Animation<TextureRegion> animation;
	public boolean bombHit = false;
    public RewardItem reward;

    /**
     * Only the visible state advances elapsed, and check and the end of lowering set it back to 0,
     * so this limit covers the fully visible phase alone.
     */
    public float visibleDuration;
    public float elapsed;
    /**
     * Runs after the GameObject constructor has set bounds; getCenter fills the vector with the
     * centre of bounds once, so the position does not follow later changes to bounds.
     */
    private Vector2 rewardPosition = bounds.getCenter(new Vector2(-15,-15));

    public MokoCase(float x, float y, float width, float height) {
        super(x, y, width, height);
		// Entering Hidden resets score and reward, so reward is non-null before draw.
		setState(new MokoIsHiddenState(this));
	}

	private void setState(CaseState state) {
		this.state = state;
	}

	public void setListener(MokoCaseListener listener) {
		this.listener = listener;
	}

	@Override
	public void setActive(boolean punch) {
		state.setActive(punch);
		bombHit = false;
	}

	@Override
	public boolean check(float visibleDuration, int score) {
		return state.check(visibleDuration, score);
	}

	@Override
	public void update(float deltaTime) {
		state.update(deltaTime);
		// Runs after the state update, so an animation installed by a transition already gets this
		// frame's delta.
		stateTime += deltaTime;
	}

	public void draw(SpriteBatch batch) {

        // Looping is off, so once stateTime passes the animation's length the last frame is held.
        batch.draw(animation.getKeyFrame(stateTime, false), position.x, position.y);

        if (hasReward) {
            // Only hammer and bomb rewards are drawn; any other modifier type draws nothing.
            switch (reward.modifierType) {
                case Hammer:
                    batch.draw(Assets.hammerRegion, rewardPosition.x, rewardPosition.y, 40, 40);
                    batch.draw(Assets.shieldsRegion, rewardPosition.x - 5, rewardPosition.y - 5, 50, 50);
                    break;

                case Bomb:
                    batch.draw(Assets.bombRegion, rewardPosition.x, rewardPosition.y, 40, 40);
                    batch.draw(Assets.shieldsRegion, rewardPosition.x - 5, rewardPosition.y - 5, 50, 50);
                    break;
            }
        }
    }

	private void setAnimation(Animation<TextureRegion> animation) {
		this.animation = animation;
		stateTime = 0;
	}

	final void reset() {
		score = 0;
		reward = new RewardItem();
	}

	interface MokoCaseListener {

        public void onAppear();

        public void onHit(MokoCase mCase, boolean success, int score);

        public void onHidden(boolean missed);
    }

    /**
     * Entering this state shows the final frame and clears score and reward through reset.
     */
    static class MokoIsHiddenState implements CaseState {

		final MokoCase owner;

		public MokoIsHiddenState(MokoCase mc) {
			owner = mc;
			owner.setAnimation(Assets.mokoFinalFrameAnimation);
			owner.reset();
		}

		@Override
		public void setActive(boolean punch) {
			// A tap on a hidden case reports a hit whose success is the opposite of punch, with a
			// score of 0.
			if (owner.listener != null) {
				owner.listener.onHit(owner, !punch, owner.score);
			}
		}

		@Override
		public boolean check(float visibleDuration, int score) {
			owner.visibleDuration = visibleDuration;
            owner.active = true;
            owner.hasReward = true;
            owner.elapsed = 0;
			owner.score = score;

			if (owner.listener != null) {
				owner.listener.onAppear();
			}

			// Every appearance sets hasReward to true, and nothing in this class clears it.
			owner.setState(new MokoGoVisibleState(owner));
			return true;
		}

		@Override
		public void update(float deltaTime) {
		}
	}

	static class MokoGoVisibleState implements CaseState {

		float elapsed;
        final MokoCase owner;
		float duration;

		public MokoGoVisibleState(MokoCase mc) {
			owner = mc;
			// Rising lasts as long as the reversed animation; because the test uses >, the switch
			// happens on the first frame past that length.
			duration = Assets.mokoReversedAnimation.getAnimationDuration();
			owner.setAnimation(Assets.mokoReversedAnimation);
		}

		@Override
		public void setActive(boolean punch) {
			if (owner.listener != null) {
				owner.listener.onHit(owner, true, owner.score);
			}
			owner.setState(new MokoHitState(owner));
		}

		@Override
		public boolean check(float visibleDuration, int score) {
			return false;
		}

		@Override
		public void update(float deltaTime) {
			elapsed += deltaTime;
			if (elapsed > duration) {
				owner.setState(new MokoIsVisibleState(owner));
			}
		}
	}

	static class MokoHitState implements CaseState {


        final MokoCase owner;
        float elapsed;
		float duration;

		public MokoHitState(MokoCase mc) {
			owner = mc;
			duration = Assets.mokoHitAnimation.getAnimationDuration();
			owner.setAnimation(Assets.mokoHitAnimation);
		}

		/**
		 * Taps are ignored here, so a case can be hit at most once per appearance.
		 */
		@Override
		public void setActive(boolean punch) {
		}

		@Override
		public boolean check(float visibleDuration, int score) {
			return false;
		}

		@Override
		public void update(float deltaTime) {
			elapsed += deltaTime;
			if (elapsed > duration) {
				// State changes first, so score is already 0 when onHidden(false) runs; active is
				// not cleared on this path.
				owner.setState(new MokoIsHiddenState(owner));
				if (owner.listener != null) {
					owner.listener.onHidden(false);
				}
			}
		}
	}

	static class MokoIsVisibleState implements CaseState {

		final MokoCase owner;

		public MokoIsVisibleState(MokoCase mc) {
			this.owner = mc;
			mc.setAnimation(Assets.mokoFirstFrameAnimation);

		}

		@Override
		public void setActive(boolean punch) {
			if (owner.listener != null) {
				owner.listener.onHit(owner, true, owner.score);
			}
			owner.setState(new MokoHitState(owner));
		}

		@Override
		public boolean check(float visibleDuration, int score) {
			return false;
		}

		public void startHiding() {
			owner.setState(new MokoGoHideState(owner));
		}

		@Override
		public void update(float deltaTime) {
			owner.elapsed += deltaTime;
			// Example: with visibleDuration 1.0 and frames of 0.016 s, hiding starts on the 63rd
			// frame, at 1.008.
			if (owner.elapsed >= owner.visibleDuration) {
				startHiding();
			}
		}
	}

	static class MokoGoHideState implements CaseState {

		float elapsed;
        final MokoCase owner;
		float duration;

		public MokoGoHideState(MokoCase mc) {
			owner = mc;
			duration = Assets.mokoNormalAnimation.getAnimationDuration();
			owner.setAnimation(Assets.mokoNormalAnimation);
		}

		@Override
		public void setActive(boolean punch) {
			if (owner.listener != null) {
				owner.listener.onHit(owner, true, owner.score);
			}
			owner.setState(new MokoHitState(owner));

		}

		@Override
		public boolean check(float visibleDuration, int score) {
			return false;
		}

		@Override
		public void update(float deltaTime) {
			elapsed += deltaTime;
			if (elapsed > duration) {
				// Escaped without a hit: onHidden(true) reports a miss, and it runs before the
				// hidden state resets score.
				owner.active = false;
				owner.elapsed = 0;
				if (owner.listener != null) {
					owner.listener.onHidden(true);
				}
				owner.setState(new MokoIsHiddenState(owner));
			}
		}
	}
}
