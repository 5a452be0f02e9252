// Stand-in for the game's class net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer: draws worn armour with the inner (legs) or outer armour model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A innerModel, A outerModel) {
        super(parent);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    /** Each non-empty armour slot: the body's pose copied, only that slot's parts shown, drawn showing the worn item. */
    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
            ItemStack stack = entity.m_6844_(slot);
            // Any non-empty stack is drawn here; the game draws only an armour item made for this
            // slot.
            if (stack.m_41619_()) {
                continue;
            }
            A model = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
            getParentModel().copyPropertiesTo(model);
            model.m_8009_(false);
            switch (slot) {
                case HEAD -> model.head.f_104207_ = model.hat.f_104207_ = true;
                case CHEST -> model.body.f_104207_ = model.rightArm.f_104207_ = model.leftArm.f_104207_ = true;
                case LEGS -> model.body.f_104207_ = model.rightLeg.f_104207_ = model.leftLeg.f_104207_ = true;
                default -> model.rightLeg.f_104207_ = model.leftLeg.f_104207_ = true;
            }
            // Unlike the game, which binds the armour material's texture and adds dye colour and
            // glint where the item has them, nothing of the item's look is drawn.
            model.m_7695_(pose, buffers.getBuffer(RenderType.armorCutoutNoCull()).forItem(stack), packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
