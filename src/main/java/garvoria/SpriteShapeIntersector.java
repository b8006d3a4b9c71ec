/*
 * Collision tests between sprite shapes, with one static overload for each pair of shape types.
 * Rectangles compare bounding boxes, a segment is tested against a rectangle through Line2D, and
 * two segments are tested through Line2D.intersectsLine. The SpriteShape overload picks the right
 * overload at run time by reflection on the actual classes of both arguments, so a new shape type
 * needs public static overloads for each pairing.
 */
package garvoria;

import java.awt.geom.Line2D;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpriteShapeIntersector
{
	// instancia do objecto deste tipo
	private static final SpriteShapeIntersector instance=new SpriteShapeIntersector();

	// construtor privado
	private SpriteShapeIntersector() {}
	
	public static boolean intersects(RectangularSpriteShape shape1,RectangularSpriteShape shape2)
	{
		Rectangulo r1=shape1.getBoundingBox();
		Rectangulo r2=shape2.getBoundingBox();
		return r1.intersects(r2);
	}
	
	public static boolean intersects(RectangularSpriteShape shape1,LinearSpriteShape shape2)
	{
		Rectangulo r1=shape1.getBoundingBox();
		Ponto p1 = shape2.getPonto1();
		Ponto p2 = shape2.getPonto2();
		// The segment is built from its two end points so Line2D can test it against the rectangle
		// given as x, y, width and height.
		Line2D l2 = new Line2D.Double(p1.x, p1.y, p2.x, p2.y);
		return l2.intersects(r1.x, r1.y, r1.width, r1.height);
	}

	public static boolean intersects(LinearSpriteShape shape1,RectangularSpriteShape shape2)
	{
		// Swaps the arguments so the rectangle-segment test serves both orders.
		return intersects(shape2, shape1);
	}

	public static boolean intersects(LinearSpriteShape shape1,LinearSpriteShape shape2)
	{
		Ponto p1 = shape1.getPonto1();
		Ponto p2 = shape1.getPonto2();
		Line2D line1 = new Line2D.Double(p1.x, p1.y, p2.x, p2.y);
		
		p1 = shape2.getPonto1();
		p2 = shape2.getPonto2();
		Line2D line2 = new Line2D.Double(p1.x, p1.y, p2.x, p2.y);
		return line2.intersectsLine(line1);
	}
	
	public static boolean intersects(SpriteShape shape1,SpriteShape shape2)
	{
		try
		{
			// tentar encontrar (por reflection) um método que realize esta função
			Method m = instance.getClass().getMethod("intersects", new Class[]{shape1.getClass(),shape2.getClass()});
			try
			{
				// chamar o método
				Boolean b = (Boolean)m.invoke(null,new Object[]{shape1,shape2});
				return b.booleanValue();
			}
			catch (InvocationTargetException ex1)
			{
				throw new RuntimeException("Erro na invocação do método de intersecçao (InvocationTargetException)");
			}
			catch (IllegalArgumentException ex1)
			{
				throw new RuntimeException("Erro na invocação do método de intersecçao (IllegalArgumentException)");
			}
			catch (IllegalAccessException ex1)
			{
				throw new RuntimeException("Erro na invocação do método de intersecçao (IllegalAccessException)");
			}
		}
		catch (SecurityException ex)
		{
			throw new RuntimeException("Não foi definido nenhum método para tratar intersecçao entre "+shape1.getClass().getName()+" e "+shape2.getClass().getName());			
		}
		catch (NoSuchMethodException ex)
		{
			throw new RuntimeException("Não foi definido nenhum método para tratar intersecçao entre "+shape1.getClass().getName()+" e "+shape2.getClass().getName());			
		}
	}
}
