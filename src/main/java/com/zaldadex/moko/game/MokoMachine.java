/*
 * Runs a grid of MokoCase cells as a timed tapping game. update adds frame time to three timers:
 * one picks how many cells should show, one rolls a pending reward, and one resyncs the target
 * count. update then tries to make one random cell appear per frame. Cells report back through
 * onAppear, onHidden and onHit, which change lives, the combo, the score and level progress, and
 * grant power-ups carried by a hit cell. touchDown maps screen touches to cells, render draws
 * everything in one batch, and an active Modifier changes scoring and misses until updateModifier
 * consumes or expires it.
 */
package com.zaldadex.moko.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.game.config.MokoConfig;
import com.zaldadex.moko.game.config.MokoLevel;
import com.zaldadex.moko.game.manager.SoundManager.MokoSound;
import com.zaldadex.moko.game.pool.implementation.ExplosionAnimationFactory;
import com.zaldadex.moko.game.pool.implementation.ExplosionObjectPool;
import com.zaldadex.moko.game.pool.implementation.VolatileScoreFactory;
import com.zaldadex.moko.game.pool.implementation.VolatileScoreObjectPool;
import com.zaldadex.moko.graphics.ExplosionAnimation;
import com.zaldadex.moko.graphics.VolatileScore;
import com.zaldadex.moko.screen.AbstractScreen;
import com.zaldadex.moko.utils.MokoLog;

import java.util.Random;

public class MokoMachine implements MokoCase.MokoCaseListener {

	/**
	 * Shared by every instance; randomInRange and the random cell pick both draw from it.
	 */
	private static Random random = new Random();
	
	private VolatileScoreObjectPool scorePool;
	private ExplosionObjectPool explosionPool;
	
	private int lives, rows, columns, minVisible, maxVisible;
	private float generationTimer, updateTimer, rewardTimer;
	private float generationInterval, updateInterval, rewardInterval;
	private int caseScore, hitStreak, visibleCount, targetCount;
	private MokoLevel level;
	private MokoConfig config;
	private long totalScore;
	private int levelHits;
	private int levelIndex = 0;
	private int difficulty;
	private boolean gameWon = false;

	private Modifier modifier;
	private boolean hammerActive;
	private boolean warningActive;
	
	private int comboCount;

	private int caseGapX = 0;
	private int caseGapY = 0;
	private int offsetX = 0;
	private int offsetY = 0;

	private Vector3 touchPosition = new Vector3();
	private boolean rewardActive = false;
	private RewardItem reward = new RewardItem();

	private MokoCase[] cases;
	private Vector2 caseSize;
	private AbstractScreen screen;
	private final MokoGame game;
	
	public MokoMachine(final MokoGame game, AbstractScreen screen, int lives, int rows, int columns, int minVisible, int maxVisible, Vector2 size){
		this.minVisible = minVisible;
		this.maxVisible = maxVisible;
		this.config = game.getGameWorld().getConfig();
		this.game = game;

		this.difficulty = 0;

		// config must be assigned first because loadNextLevel reads it; this call loads level "0",
		// leaves levelIndex at 1 and overwrites the minVisible and maxVisible just stored with
		// that level's values.
		loadNextLevel();
				
		this.screen = screen;
		this.lives = lives;
		this.rows = rows;
		this.columns = columns;
		
		this.cases = new MokoCase[rows * columns];
		this.caseSize = size;

		generationInterval = level.mGenerationSpeed;
		// The reward roll interval stays at 3.0 whatever the level.
		rewardInterval = 3.0f;
		updateInterval = level.mUpdateSpeed;
		
		createCases();		
	}

	/**
	 * Both ends are inclusive: randomInRange(2, 4) gives nextInt(3), so 0 to 2, plus 2 gives 2 to
	 * 4. max must be at least min, otherwise nextInt gets a bound below 1 and throws.
	 */
	public static int randomInRange(int min, int max) {
		return random.nextInt(max - min + 1) + min;
	}

	/**
	 * Needs cases and caseSize set first. Each cell's position is fixed here from the gaps and
	 * offsets, so later setOffsetX or setOffsetY calls do not move cells already built. It also
	 * creates new score and explosion pools, sized 10 and 3.
	 */
	public void createCases() {
		this.scorePool = new VolatileScoreObjectPool(new VolatileScoreFactory(),10);
		this.explosionPool = new ExplosionObjectPool(new ExplosionAnimationFactory(), 3);
		for (int x = 0; x < columns; x++)
			for (int y = 0; y < rows; y++) {
				int index = caseIndex(x, y);
				this.cases[index] = new MokoCase(
						(x * (caseSize.x + caseGapX)) + offsetX, 
						(y * (caseSize.y + caseGapY)) + offsetY, 
							caseSize.x, caseSize.y);
				this.cases[index].setListener(this);
			}
	}

	public int caseIndex(int x, int y) {
		// Row-major order: with 4 columns, cell (1, 2) maps to 4 * 2 + 1 = 9.
		return (columns * y) + x;
	}

	public void update(float delta){

		generationTimer += delta;
		updateTimer += delta;
		rewardTimer += delta;

		// Subtracting the interval keeps the overshoot: at 3.02 with a 3.0 interval, the next
		// count starts from 0.02.
		if (generationTimer >= generationInterval){
			generationTimer -= generationInterval;
			visibleCount = randomInRange(minVisible, maxVisible);
		}
		
		if(rewardTimer >= rewardInterval){
			rewardTimer -= rewardInterval;
			reward = rollReward();
		}
		
		if (updateTimer >= updateInterval){
			updateTimer -= updateInterval;
			// hitStreak counts appearances not yet matched by a hide, kept by onAppear and
			// onHidden, so targetCount is pulled back to it on each tick.
			targetCount = hitStreak;
		}

		// At most one appearance is attempted per frame while fewer than visibleCount have
		// appeared. If check returns false, nothing is retried until the next frame.
		if(rewardActive){
			caseScore = computeCaseScore();
			// Spawning goes on while visibleCount exceeds targetCount. When it no longer does, the
			// flag drops, and the next frame only raises it again, so one frame passes with no
			// attempt.
			if (visibleCount - targetCount > 0)
			{
				int index = random.nextInt(cases.length);
				// When check returns true, the pending reward moves onto that cell and is cleared,
				// so each rolled reward goes to at most one cell.
				if(cases[index].check( level.mMokoVisibilityDuration, caseScore ))
				{
					//Set reward
					cases[index].reward.modifierType = reward.modifierType;
					cases[index].reward.value = reward.value;
					//Clear reward
					reward.clear();
				}
			}
			else{
				rewardActive = false;
			}
		}
		else {
			rewardActive = true;
		}

		for (int i = 0; i < cases.length; i++)
			cases[i].update(delta);
			
		scorePool.update(delta);
		explosionPool.update(delta);
		updateModifier(delta);
	}
	
	private int computeCaseScore(){
		return Math.min( config.mDefaultScore + (Math.round(comboCount/config.mThresholdBonusReward) * config.mBonusReward),  levelIndex);
	}

	/**
	 * An explosive modifier acts once and is dropped in the same frame. A timed one counts its
	 * timer up to modifier.value and drives the looping warning sound.
	 */
	private void updateModifier(float delta) {
		if (modifier != null) {
			if (modifier.isExplosive()) {
				if (modifier.type == ModifierType.Bomb) {
					for (int i = 0; i < cases.length; i++)
					{
						// A bomb hit skips the reward pickup and the per-case hit sound in onHit.
						cases[i].bombHit=true;
						cases[i].setActive(false);
					}
					playExplosionSound();
					spawnBombExplosion();
					
					// Pushing both timers back half a second delays the next visible-count pick
					// and target resync after the grid is cleared.
					updateTimer -= 0.5f;
					generationTimer -= 0.5f;
				}
				modifier = null;
			} else {
				modifier.timer += delta;
				// The warning starts looping once less than 30% of the duration remains: with
				// value 10 it starts when the timer passes 7. warningActive true means the warning
				// can still be started.
				float remaining = modifier.value - modifier.timer;
				if (remaining < 0) {
					modifier = null;
					hammerActive = false;
					warningActive = true;
					stopWarningSound();					
				} else if (remaining < modifier.value * 0.3f && warningActive) {
					playWarningSound();
					warningActive = false;
				}
			}
		} else {
			if (!warningActive) {
				stopWarningSound();
			}
		}

	}

	public void render(){
		// One begin/end pair; cells draw first, so score popups and explosions appear on top of
		// them.
		screen.getBatch().begin();
		for (int i = 0; i < cases.length; i++)
			cases[i].draw(screen.getBatch());
		scorePool.render(screen.getBatch());
		explosionPool.render(screen.getBatch());
		screen.getBatch().end();
	}

	@Override
	public void onHidden(boolean missed) {
		// The clamp keeps hitStreak at zero or more, so a hide with no matching appearance cannot
		// make the next resynced target negative.
		hitStreak--;
		hitStreak = Math.max(0,hitStreak);
		if (missed) {
			// With a Shield modifier active, a missed cell costs no life and keeps the combo.
			if (modifier != null && modifier.type == ModifierType.Shield) {
				onShieldBlock();
			} else {
				lives--;				
				comboCount = 0;
				playLoseLifeSound();
			}
		}
	}

	@Override
	public void onAppear() {
		hitStreak++;
		targetCount++;
	}

	@Override
	public void onHit(MokoCase mokocase, boolean hit, int score) {
		if (hit) {
			if (getModifier() != null) {
				if (getModifier().type == ModifierType.Hammer) {
					// Hammer doubles the points before they are added or shown.
					score *= 2;
				}
			}
			if (score > 0) {
				addScore(score);
			}
			if(!mokocase.bombHit) {
				
				//Apply powerup
				if (mokocase.reward != null) {
					mokocase.hasReward = false;
					// A reward of type NONE matches no case, so only the hit sound plays.
					switch(mokocase.reward.modifierType)
					{
						case Bomb:
							game.getGameWorld().addBomb();
							playPowerUpSound();
						break;
						case Hammer:
							game.getGameWorld().addHammer();
							playPowerUpSound();
						break;
						case Shield:
							game.getGameWorld().addShield();
							playPowerUpSound();
						break;
							
					}
				}
				
				playHitSound();
			}
			if (score > 0){
				VolatileScore obj = scorePool.obtain();
				obj.position.set(mokocase.position);
				obj.velocity.set(0, 10);
				obj.lifetime = 1.5f;
				obj.text = String.valueOf(score);
				// Popups above 5 points draw larger: 6 gets scale 2.0, while 5 gets 1.5.
				if (score > 5) {
					obj.scale = 2.0f;
				} else {
					obj.scale = 1.5f;
				}
			}
		} else {
			// A miss resets the combo unless a Hammer is active.
			if (getModifier() == null || getModifier().type != ModifierType.Hammer) {
				comboCount = 0;
			}
		}
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		// unproject turns screen coordinates into the camera's world space, where the cell bounds
		// are kept.
		screen.getCamera().unproject(touchPosition.set(x,y, 0));

		// Every cell is tested, and each one that contains the point is activated, so the index
		// order does not change the result.
		for(int column = 0, index = 0; column < columns; column++)
			for(int row = 0; row < rows; row++, index++)
			{
				MokoCase mokocase = cases[index];
				if( mokocase.contains((int)touchPosition.x, (int)touchPosition.y))
					mokocase.setActive(true);
			}

		// Always reports the touch as not handled.
		return false;
	}


	/**
	 * Each scoring hit raises the combo and the level hit count, and copies the result into the
	 * shared Statistic. bestCombo is raised when the current combo beats it.
	 */
	private void addScore(int score) {
		totalScore += score;
		comboCount++;
		levelHits++;
		//Track stats
		this.game.getGameWorld().getStatistic().totalHits++;
		this.game.getGameWorld().getStatistic().addScore(score);
		long newBest = Math.max(this.game.getGameWorld().getStatistic().bestCombo, this.comboCount);
		this.game.getGameWorld().getStatistic().bestCombo = newBest;

		if (levelHits >= level.mLevelHitThreshold) {
			// levelIndex counts levels loaded. With three levels, reaching the threshold on the
			// third finds levelIndex 3, so gameWon is set instead of loading another level.
			if(levelIndex >= config.mMokoLevelMap.size()){
				//Game done!
				this.gameWon = true;
			}
			else {
				loadNextLevel();
				playLevelUpSound();
			}
		}
	}
	
	private void loadNextLevel(){
		// Level keys are decimal strings starting at "0". The clamp reuses the last level if
		// levelIndex runs past the map. levelHits restarts, and levelIndex moves on to the next
		// key.
		int index = Math.max(0, Math.min(config.mMokoLevelMap.size()-1, levelIndex));
		this.level = config.mMokoLevelMap.get(String.valueOf(index));
		generationInterval = this.level.mGenerationSpeed;
		updateInterval = this.level.mUpdateSpeed;
		minVisible = this.level.mMinVisibleMoko;
		maxVisible = this.level.mMaxVisibleMoko;
		levelHits = 0;	
		levelIndex++;
	}

	public void reset(){
		//Clear score pool
		this.scorePool.disposePool();
		//Stop the warning sound
		stopWarningSound();
	}

	public float getWidth(){
		// Includes a trailing gap after the last column; getHeight does the same for rows.
		return columns * ( caseSize.x + caseGapX );
	}

	public float getHeight(){
		return rows * ( caseSize.y + caseGapY );
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public boolean isGameOver() {
		return lives <= 0;
	}

	public int getLives() {
		return lives;
	}

	public long getScore() {
		return totalScore;
	}

	public int getLevel() {
		return levelIndex;
	}
	
	/**
	 * Resets the warning state so a newly activated modifier starts with no warning looping.
	 * hammerActive is set only for Hammer and is cleared when a timed modifier expires.
	 */
	public void activateModifier(Modifier modifier){
		this.modifier = modifier.copy();
		warningActive = true;
		stopWarningSound();
		switch (modifier.type) {
		case Hammer: hammerActive = true; break;
		default: break;
		}

	}

	public Modifier getModifier() {
		return modifier;
	}

	private void spawnBombExplosion() {
		ExplosionAnimation bomb = explosionPool.obtain();
		// The explosion covers the whole grid area, starting at the offsets.
		bomb.bounds.set(offsetX, offsetY, getWidth(), getHeight() );
	}

	private void playExplosionSound() {
		screen.getSoundManager().play(MokoSound.EXPLOSION);
	}

	private void onShieldBlock() {

	}

	private void playLoseLifeSound() {
		screen.getSoundManager().play(MokoSound.LOSE_LIFE);
	}

	private void playHitSound() {
		screen.getSoundManager().play(MokoSound.HIT2);
	}
	
	private void playLevelUpSound(){
		screen.getSoundManager().play(MokoSound.LEVEL_UP);
	}

	private void playPowerUpSound() {
		screen.getSoundManager().play(MokoSound.POWER_UP);
	}

	private void playWarningSound() {
		screen.getSoundManager().loop(MokoSound.WARNING);
	}

	private void stopWarningSound() {
		screen.getSoundManager().stop(MokoSound.WARNING);
	}
	
	private RewardItem rollReward(){
		RewardItem item = new RewardItem();
		int rand = (int) (Math.random() * 100);
		MokoLog.log("Random number" + rand);
		// Thresholds scale with difficulty, which starts at 0, so until setDifficulty raises it
		// the roll always gives NONE. With a bomb fraction of 0.1 and difficulty 1, rand below 10
		// gives a Bomb. The hammer test runs only when the bomb test fails.
		if(rand < (level.mReward.mPercentageBomb * 100 * difficulty)) {
			item.modifierType = ModifierType.Bomb;
		} else if (rand < (level.mReward.mPercentageHammer * 100 * difficulty)) {
			item.modifierType = ModifierType.Hammer;
		}
		return item;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

}
