/*
 * Defines a tameable, rideable creature with a synced variant, GeckoLib animations and item-based
 * steering. m_6518_ picks a random GenderVariant, which is kept in synced data as an int and saved
 * under the "Variant" NBT key. On the server, m_6071_ first handles taming with Items.f_42393_,
 * then, once tame, sit toggling, healing and mounting. The rider steers only while holding that
 * same item, which TemptGoal also lures with. Movement input runs m_7023_ → m_20854_ → the
 * ItemBasedSteering built over the saddle and boost keys, and m_7760_ gives access to the
 * superclass movement.
 */
package com.lanrovan.alternacraft.entities;

import com.google.common.collect.UnmodifiableIterator;
import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.ItemSteerable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class CeratosuchopsEntity extends TamableAnimal implements IAnimatable, ItemSteerable{

	private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.m_135353_(CeratosuchopsEntity.class, EntityDataSerializers.f_135028_);
	private AnimationFactory factory = new AnimationFactory(this);
   private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(CeratosuchopsEntity.class, EntityDataSerializers.f_135035_);
   /**
    * Reading DATA_BOOST_TIME before its declaration is valid because static fields are initialized
    * when the class loads, before any instance exists. f_19804_ is an inherited field, read here
    * only after the superclass constructor has returned.
    */
   private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
   private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(CeratosuchopsEntity.class, EntityDataSerializers.f_135028_);
	protected CeratosuchopsEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
		super(entityType, level);
	      this.m_7105_(false);
	}
	
	public boolean m_6898_(ItemStack tag) {
		Item item = tag.m_41720_();
		return item.m_41472_() && item.m_41473_().m_38746_();
	}
	
	@Override
	protected void m_8097_() {
	super.m_8097_();
	// Every accessor this class reads or writes gets its default here, after super.m_8097_() has
	// registered the inherited entries.
	this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
	this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
	this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
	}
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor accessor, DifficultyInstance difficulty, MobSpawnType mobSpawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
		// A new variant is drawn uniformly from all GenderVariant values on each call, before the
		// superclass finishes spawn setup.
		GenderVariant variant = Util.m_137545_(GenderVariant.values(), this.f_19796_);
		setVariant(variant);
				
		return super.m_6518_(accessor, difficulty, mobSpawnType, groupData, tag);
	}
	
	private void setVariant(GenderVariant variant) {
		// The id is masked to its low 8 bits, so an id of 300 would be stored as 44.
		this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
	}
	
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("Variant", this.getTypeVariant());
	}
	
	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// The raw tag value is stored without masking; getVariant masks it on read, so 300 still
		// resolves as 44.
		this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, tag.m_128451_("Variant"));
	}
	
	public GenderVariant getVariant() {
		return GenderVariant.byId(this.getTypeVariant() & 255);
	}
	
	private int getTypeVariant() {
		return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
	}
	
	@Override
	protected SoundEvent m_7515_() {
		return ModSoundEvents.CERATOSUCHOPS_IDLE_ROAR.get();
	}
	@Override
	   protected SoundEvent m_5592_() {
	      return ModSoundEvents.CERATOSUCHOPS_DEATH.get();
	   }

	   protected SoundEvent m_7975_(DamageSource damageSourceIn) {
	      return ModSoundEvents.CERATOSUCHOPS_HURT.get();
	   }
	   
	   public boolean m_7327_(Entity dino) {
	        boolean bl = super.m_7327_(dino);

	        if(bl) {
	            // m_19970_ runs only when the superclass call reports success.
	            m_19970_(this, dino);
	        }
	        return bl;

	    }
	   private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
	       // The entity counts as walking when f_20924_ is at or below -0.1 or at or above 0.05.
	       // For example, 0.02 counts as still, while 0.05 and -0.1 count as walking.
	       boolean walking = !(this.f_20924_ > -0.1F && this.f_20924_ < 0.05F);
	       AnimationBuilder builder = new AnimationBuilder();
	       // Branches are tested in order: attack, idle, sit, walk. Walking with m_5912_ true
	       // still takes this first branch.
	       if (!walking || this.m_5912_()) {
	           // Attack plays only when f_20890_ is false, health is at least 0.01 and m_21224_ is
	           // false.
	           if(this.m_5912_() && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
	        	   builder.addAnimation("animation.ceratosuchops.attack", true);
	        	   event.getController().setAnimation(builder);
	        	   return PlayState.CONTINUE;
	           } else {
	        	   if(!this.m_21827_() && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
	        		   builder.addAnimation("animation.ceratosuchops.idle", true);
	        		   event.getController().setAnimation(builder);
		       			return PlayState.CONTINUE;
	        	   } else {
		       			builder.addAnimation("animation.ceratosuchops.sit", true);
		       			event.getController().setAnimation(builder);
		       			return PlayState.CONTINUE;
	        	   }
	           } 
	       } else {
	    	   builder.addAnimation("animation.ceratosuchops.walk", true);
	    	   event.getController().setAnimation(builder);
				return PlayState.CONTINUE;
	       }
	   }
		public void registerControllers(AnimationData data) {
			// One controller named "controller" with a transition length of 0 evaluates predicate.
			// Every branch of predicate returns CONTINUE with a looping clip.
			data.addAnimationController( new AnimationController<IAnimatable>(this, "controller", 0, this::predicate));
			
		}

		public AnimationFactory getFactory() {
			return this.factory;
		}
	
	public static AttributeSupplier.Builder attributes() {
		
		// Four base attribute values (96, 0.3, 16, 10) are layered onto the Mob defaults. The 0.3
		// entry is the one m_6748_ scales.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 96.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22281_, 10.0D);
	}
	
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
	      ItemStack itemstack = player.m_21120_(hand);
	      Item item = itemstack.m_41720_();
	      if (this.f_19853_.f_46443_) {
	         // Client side only predicts the outcome: it consumes the click for the owner, for a
	         // tame entity, or for Items.f_42393_ held on an untamed one, and passes otherwise.
	         // All state changes happen on the server branch.
	         return (this.m_21830_(player) || this.m_21824_() || item == Items.f_42393_ && !this.m_21824_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
	      } else {
	         if (this.m_21824_()) {
	            // The owner's sneak-use with the main hand toggles the sit order and ends the click.
	            if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)) {
	               this.m_21839_(!this.m_21827_());
	               return InteractionResult.SUCCESS;
	            }
	            // Healing needs a tame entity, an item accepted by m_6898_ and health below the
	            // maximum; otherwise the owner mounts.
	            if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
	               // While the player's f_35937_ ability flag is set, the stack is not reduced.
	               if (!player.m_150110_().f_35937_) {
	                  itemstack.m_41774_(1);
	               }

	               // The heal amount comes from the item's m_41473_() data.
	               this.m_5634_(item.m_41473_().m_38744_());
	               return InteractionResult.SUCCESS;
	            }else {
		               // Only the owner mounts. After mounting, control falls through to
		               // super.m_6071_ rather than returning here.
		               if (this.m_21830_(player)) {
		                  player.m_20329_(this);
		               }
		         }
	            }else if (item == Items.f_42393_ && !this.m_6060_()) {
	            if (!player.m_150110_().f_35937_) {
	            	itemstack.m_41774_(1);
		         }

		         // nextInt(3) yields 0, 1 or 2, so about one attempt in three succeeds, and then
		         // only if the Forge tame event does not veto it.
		         if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
		            // On success the player becomes owner, navigation stops, the target is
		            // cleared, the entity is ordered to sit and entity event 7 is broadcast. On
		            // failure, event 6 is broadcast. Both outcomes consume the click.
		            this.m_21828_(player);
		            this.f_21344_.m_26573_();
		            this.m_6710_(null);
		            this.m_21839_(true);
		            this.f_19853_.m_7605_(this, (byte)7);
		         } else {
		            this.f_19853_.m_7605_(this, (byte)6);
		         }

		         return InteractionResult.SUCCESS;
		      }
		      
	            return super.m_6071_(player, hand);
	         
	      }
	   }
	public boolean m_6040_() {
		return true;
	}
	
	// Looks for a free spot beside the entity, trying each pose the passenger can take.
	@Override
	public Vec3 m_7688_(LivingEntity livingentity) {
		// Horizontal facing is required because DismountHelper offsets are computed from a
		// horizontal direction. Vertical facing falls back to the superclass.
		Direction direction = this.m_6374_();
	      if (direction.m_122434_() == Direction.Axis.Y) {
	         return super.m_7688_(livingentity);
	      } else {
	         int[][] offsets = DismountHelper.m_38467_(direction);
	         BlockPos blockpos = this.m_142538_();
	         BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
	         UnmodifiableIterator unmodifiableiterator = livingentity.m_7431_().iterator();

	         // Poses form the outer loop and offsets the inner one, so an earlier pose at any
	         // offset wins over a later pose at the first offset. The first position where the
	         // passenger's box fits is returned, and that pose is applied.
	         while(unmodifiableiterator.hasNext()) {
	            Pose pose = (Pose)unmodifiableiterator.next();
	            AABB aabb = livingentity.m_21270_(pose);

	            for(int[] offset : offsets) {
	               // Each candidate keeps the entity's block Y and shifts X and Z by the offset
	               // pair.
	               mutablePos.m_122178_(blockpos.m_123341_() + offset[0], blockpos.m_123342_(), blockpos.m_123343_() + offset[1]);
	               double floor = this.f_19853_.m_45573_(mutablePos);
	               if (DismountHelper.m_38439_(floor)) {
	                  Vec3 vec3 = Vec3.m_82514_(mutablePos, floor);
	                  if (DismountHelper.m_38456_(this.f_19853_, livingentity, aabb.m_82383_(vec3))) {
	                     livingentity.m_20124_(pose);
	                     return vec3;
	                  }
	               }
	            }
	         }

	         // When no pose fits at any offset, the superclass decides the position.
	         return super.m_7688_(livingentity);
	      }
	   }
	protected SoundEvent m_5501_(){
        return SoundEvents.f_11938_;
    }
	
	protected void m_7355_(BlockPos pos, BlockState state) {

    }

    @javax.annotation.Nullable
	 public Entity m_6688_() {
	      // The first passenger counts as the controller, and the result is null when there are no
	      // passengers.
	      return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
	   }
	
	@Override
	public boolean m_5807_() {
		Entity entity = this.m_6688_();
	      if (!(entity instanceof Player)) {
	         return false;
	      } else {
	         Player player = (Player)entity;
	         // Steering needs a Player controller holding Items.f_42393_ in either hand. Any other
	         // passenger, or none, returns false.
	         return player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_;
	      }
	   }
	
	@Override
	public void m_7023_(Vec3 vec) {
	
	      // Movement goes through the steering helper rather than straight to the superclass.
	      this.m_20854_(this, this.steering, vec);
	   }
	
	@Override
	public float m_6748_() {
	
		// With the base value 0.3 from attributes() and no modifiers, this gives 0.3 × 0.75 =
		// 0.225.
		return (float)this.m_21133_(Attributes.f_22279_) * 0.75F;

	}
	@Override
	public boolean m_20854_(Mob mob, ItemBasedSteering itembasedsteering, Vec3 vec3) {
		return ItemSteerable.super.m_20854_(mob, itembasedsteering, vec3);

	}
	
	public boolean m_6746_() {
		return false;
	}
	
	/**
	 * The m_7023_ override above hides the superclass movement, so this is the way to reach it.
	 * Calling this.m_7023_ here would loop back into steering.
	 */
	public void m_7760_(Vec3 vec) {
      super.m_7023_(vec);
   }
	
	@Override
	protected void m_8099_() {
		
		super.m_8099_();
	      // In a goal selector a lower number means a higher priority. Swimming (0) comes first,
	      // then melee and stroll (1), sit and float (2), look and tempt (4), and following the
	      // owner (6).
	      this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
	      this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
	      this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
	      this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
	      // Retaliation goes into the separate target selector f_21346_, with an empty class
	      // array.
	      this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
	      this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
	      // The tempt item is the same Items.f_42393_ used for taming and steering.
	      this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
	      this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
	      this.f_21345_.m_25352_(2, new FloatGoal(this));
	}
	
	@Nullable
	public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
		// No child entity is ever produced for this mob.
		return null;
	}
}
